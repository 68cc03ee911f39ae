/*
 * Extends the base registry with the tab panel's own resources and per-tab resources. It adds type
 * codes 8 and 9 for symbolic constants such as "CORNER_ARC". These names are looked up in one
 * static defaults registry, built once under the class lock, and are replaced by their integer
 * code.
 */
package unnamed;

/**
Type registry for resource values
*/
public class ResourceRegistry extends PropertyRegistry {
	
	public static PropertyRegistry defaults;
	
	public ResourceRegistry() {
		super();
		
		// The tab panel's own resources
		register("activeTabNum", 4, 1);
		// Panel resources use codes 4 to 25 and individual tabs use codes from 104; the third
		// argument is the type code that coerce switches on.
		register("autoSelect", 5, 3);
		register("blankBackground", 6, 5);
		register("bottomShadowColor", 7, 5);
		register("cornerDimension", 8, 1);
		register("cornerStyle", 9, 8);
		register("debugLevel", 10, 1);
		register("highlightColor", 11, 5);
		register("highlightThickness", 12, 1);
		register("imageMargin", 13, 1);
		register("inactiveBackground", 14, 5);
		register("inactiveForeground", 15, 5);
		register("marginHeight", 16, 1);
		register("marginWidth", 17, 1);
		register("shadowThickness", 19, 1);
		register("spacing", 20, 1);
		register("tabBarHeight", 21, 1);
		register("tabCount", 22, 1);
		register("tabPlacement", 23, 9);
		register("tabsPerRow", 24, 1);
		register("topShadowColor", 25, 5);

		// Individual tabs
		register("tab", 104, 2);
		register("tabFont", 105, 4);
		register("tabInactiveImage", 106, 6);
		register("tabImage", 107, 6);
		register("tabLabel", 108, 2);

		// Shared constants.
		initSharedDefaults();
	}
	
	private static synchronized void initSharedDefaults() {
		// Every constructor calls this; the null check stops later instances rebuilding the shared
		// table, and synchronized keeps two threads from both seeing null and building it twice.
		if (defaults != null) {
			return;
		}
		defaults = new PropertyRegistry();
		defaults.register("CORNER_NONE", 0, 8);
		defaults.register("CORNER_LINE", 1, 8);
		defaults.register("CORNER_ARC", 2, 8);
		defaults.register("TABS_ON_TOP", 0, 9);
		defaults.register("TABS_ON_LEFT", 2, 9);
		defaults.register("TABS_ON_RIGHT", 3, 9);
		defaults.register("TABS_ON_BOTTOM", 1, 9);
	}
	
	/**
	@see PropertyRegistry#coerce
	*/
	public void coerce(ChangeRecord rec) {
		switch (rec.type) {
			case 8:
			case 9:
				// symbolic constants are resolved to their integer code
				if (rec.value instanceof Integer) {
					rec.converted = true;
				} else if (rec.value instanceof String) {
					// For cornerStyle "CORNER_ARC" the descriptor has code 2, so the value becomes
					// Integer 2. An unknown name leaves converted false and falls through to the
					// base coerce, which has no case for 8 or 9.
					ChangeRecord crec = defaults.getEntry((String)rec.value);
					if (crec != null) {
						rec.value = new Integer(crec.code);
						rec.converted = true;
					}
				}
				if (rec.converted) {
					// Once resolved, the record is relabelled as an integer, so a later coerce
					// call treats it as type 1.
					rec.type = 1;
				}
				break;
		}
		
		// Relies on converted being false on entry, as convertAll ensures; all other type codes go
		// straight to the base class.
		if (!rec.converted) {
			super.coerce(rec);
		}
	}
}
