/*
 * The grid's name registry: the grid's own property names with their codes and types, and the
 * symbolic values (type 8) that some of them take, such as "BORDER_NONE", which are replaced by
 * their integer code. Codes 4 to 24 are grid-wide, 30 and 31 apply to rows, 40 and 41 to
 * columns, 50 to 59 to cells; subclasses register more names in their constructor.
 */
package unnamed;

public class DefaultsBase extends PropertyRegistry {

	public static PropertyRegistry constants;

	public DefaultsBase() {
		super();

		// The whole grid
		register("rows", 4, 1);
		register("columns", 5, 1);
		register("visibleRows", 6, 1);
		register("headingRows", 7, 1);
		register("selectionPolicy", 8, 1);
		register("simpleWidths", 9, 2);
		register("blankBackground", 10, 5);
		register("hsbDisplayPolicy", 11, 8);
		register("vsbDisplayPolicy", 12, 8);
		register("horizontalSizePolicy", 13, 8);
		register("verticalSizePolicy", 14, 8);
		register("autoSelect", 15, 3);
		register("allowColumnResize", 16, 3);
		register("shadowThickness", 17, 1);
		register("scrollbarSize", 18, 1);
		register("scrollbarMargin", 19, 1);
		register("layoutFrozen", 20, 3);
		// The rows, columns and cells the other entries of a list apply to
		register("cellDefaults", 21, 3);
		register("row", 22, 1);
		register("column", 23, 1);
		register("rowType", 24, 1);

		// Rows
		register("rowHeight", 30, 1);
		register("rowUserObject", 31, 7);

		// Columns
		register("columnWidth", 40, 1);
		register("columnSizePolicy", 41, 8);

		// Cells
		register("cellString", 50, 2);
		register("cellImage", 51, 6);
		register("cellType", 52, 8);
		register("cellBackground", 53, 5);
		register("cellFont", 54, 4);
		register("cellAlignment", 55, 8);
		register("cellTopBorderType", 56, 8);
		register("cellRightBorderType", 57, 8);
		register("cellBottomBorderType", 58, 8);
		register("cellLeftBorderType", 59, 8);

		initConstants();
	}

	private static synchronized void initConstants() {
		if (constants != null) {
			return;
		}
		constants = new PropertyRegistry();
		constants.register("SIZE_FIXED", 0, 8);
		constants.register("SIZE_TO_FIT", 1, 8);
		constants.register("DISPLAY_AS_NEEDED", 0, 8);
		constants.register("DISPLAY_ALWAYS", 1, 8);
		constants.register("BORDER_NONE", 0, 8);
		constants.register("BORDER_LINE", 1, 8);
		constants.register("ALIGNMENT_LEFT", 0, 8);
		constants.register("ICON_CELL", 0, 8);
	}

	/**
	A symbolic value becomes its integer code and the record an integer one.
	@see PropertyRegistry#coerce
	*/
	public void coerce(ChangeRecord rec) {
		ChangeRecord crec;
		if (rec.type == 8 && rec.value instanceof String
				&& (crec = constants.getEntry((String)rec.value)) != null) {
			rec.value = new Integer(crec.code);
		}
		if (rec.type == 8 && rec.value instanceof Integer) {
			rec.type = 1;
		}
		super.coerce(rec);
	}
}
