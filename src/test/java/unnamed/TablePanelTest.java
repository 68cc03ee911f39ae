/*
 * The grid's rules under TablePanel and TablePanel2: one-row and many-row selection and what
 * they report, moving the selection with the keys, heading clicks, Delete of the selected row,
 * and the rows of collapsed branches.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Each test builds a fresh two-column table 300 by 130 pixels, and events records selections as
 * "0:row" and deselections as "1:row".
 */
public class TablePanelTest {

	TablePanel table;
	List<String> events = new ArrayList<String>();

	@Before
	public void build() {
		table = new TablePanel(2, 5);
		table.setHeadings(new String[] {"Name", "Rank"}, true);
		table.setBounds(0, 0, 300, 130);
		// Row selected (0) and deselected (1) events
		table.addTableListener(e -> { if (e.getID() < 2) events.add(e.getID() + ":" + e.getRow()); });
	}

	void addRows(int count) {
		// Names run n0, n1, ... while ranks run r9, r8, ..., so the two columns sort in opposite
		// orders.
		for (int i = 0; i < count; i++) table.addRow(new String[] {"n" + i, "r" + (9 - i)});
	}

	static void press(TableBase grid, int x, int y, int modifiers) {
		grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, 0L, modifiers, x, y, 1, false, MouseEvent.BUTTON1));
	}

	void click(int row, int modifiers) {
		Rectangle cell = table.grid.getCellBounds(1, row, 1, 0, false);
		press(table.grid, cell.x + 5, cell.y + 5, modifiers);
	}

	static void key(TableBase grid, int code) {
		// Calls the grid's first key listener directly, so no keyboard focus is needed.
		grid.getKeyListeners()[0].keyPressed(new KeyEvent(grid, KeyEvent.KEY_PRESSED, 0L, 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	public void oneRowSelectionReportsTheDeselectedRowFirst() {
		addRows(3);
		click(0, 0);
		click(2, 0);
		// Single selection: the click on row 2 reports the deselection of row 0 before the
		// selection of row 2.
		assertEquals("[0:0, 1:0, 0:2]", events.toString());
		assertFalse(table.grid.getCell(1, 0).selected);

		BufferedImage image = new BufferedImage(300, 130, BufferedImage.TYPE_INT_RGB);
		table.grid.paint(image.getGraphics());
		Rectangle row2 = table.grid.getCellBounds(1, 2, 1, 1, false);
		Rectangle row1 = table.grid.getCellBounds(1, 1, 1, 1, false);
		// In the painted grid the selected row 2 has a non-white background near its right edge,
		// while row 1 stays white.
		assertTrue(image.getRGB(row2.x + row2.width - 3, row2.y + 3) != Color.white.getRGB());
		assertEquals(Color.white.getRGB(), image.getRGB(row1.x + row1.width - 3, row1.y + 3));
	}

	@Test
	public void manyRowSelectionKeepsRowsAndReportsOnlyChanges() {
		addRows(3);
		table.setMultiSelect(true);
		table.setRowSelected(0, true);
		table.setRowSelected(2, true);
		// Selecting row 2 when it is already selected reports nothing, and the Ctrl press adds row
		// 1 without dropping row 2.
		table.setRowSelected(2, true);
		click(1, MouseEvent.CTRL_DOWN_MASK);
		table.setRowSelected(0, false);
		assertEquals("[0:0, 0:2, 0:1, 1:0]", events.toString());
		assertTrue(table.grid.getCell(1, 1).selected && table.grid.getCell(1, 2).selected);
	}

	@Test
	public void keysMoveTheSelectionAndScrollToIt() {
		addRows(20);
		// With nothing selected, the first Down selects row 0; each later move reports the
		// deselection before the new selection.
		key(table.grid, KeyEvent.VK_DOWN);
		key(table.grid, KeyEvent.VK_DOWN);
		key(table.grid, KeyEvent.VK_UP);
		assertEquals("[0:0, 1:0, 0:1, 1:1, 0:0]", events.toString());
		key(table.grid, KeyEvent.VK_END);
		assertTrue(table.grid.getCell(1, 19).selected);
		// End selects row 19 and scrolls so that row 19 is the row at y = 120, near the bottom.
		assertEquals(19, table.grid.hitTest(20, 120).row);
		key(table.grid, KeyEvent.VK_PAGE_UP);
		// A page is the content rows that fit below the heading
		int page = 126 / table.grid.getCellBounds(0, 0, 1, 0, false).height - 1;
		assertEquals(19 - page, table.grid.getIntProperty("row"));
		key(table.grid, KeyEvent.VK_HOME);
		assertTrue(table.grid.getCell(1, 0).selected);
		assertEquals(0, table.grid.hitTest(20, table.grid.getCellBounds(1, 0, 1, 0, false).y + 2).row);
	}

	@Test
	public void aHeadingClickSortsByItsColumnAndAgainReverses() {
		addRows(3);
		// The user object stays with its row: the first heading press puts n2 on top and moves n0
		// with "first" to row 2, and a second press gives n0 on top again.
		table.setRowUserObject("first", 0);
		Rectangle heading = table.grid.getCellBounds(0, 0, 1, 1, false);
		press(table.grid, heading.x + 5, heading.y + 5, 0);
		assertEquals("n2", table.getCell(0, 0));
		assertEquals("first", table.getRowUserObject(2));
		press(table.grid, heading.x + 5, heading.y + 5, 0);
		assertEquals("n0", table.getCell(0, 0));
	}

	@Test
	public void deleteRemovesTheSelectedRow() {
		addRows(3);
		click(1, 0);
		// removeLastRow takes out the selected row n1, not the last row, so n2 moves up to row 1.
		table.removeLastRow();
		assertEquals("n2", table.getCell(1, 0));
		assertEquals(2, table.getRowCount());
	}

	@Test
	public void addRowAfterRemoveRowOrClearRowsFillsTheNewLastRow() {
		addRows(3);
		// After a row is removed or all rows are cleared, addRow puts its row right after the rows
		// that remain: index 2 after the removal, index 0 after clearing.
		table.removeRow(0);
		table.addRow(new String[] {"n3", "r6"});
		assertEquals("n3", table.getCell(2, 0));
		table.clearRows();
		table.addRow(new String[] {"n4", "r5"});
		assertEquals("n4", table.getCell(0, 0));
	}

	@Test
	public void theGridFillsThePanelWhereverThePanelIsPlaced() {
		table.setBounds(10, 20, 300, 130);
		// The grid's bounds are relative to the panel, so it starts at 0, 0 wherever the panel is,
		// and setSize keeps the panel's location.
		assertEquals(new Rectangle(0, 0, 300, 130), table.grid.getBounds());
		table.setSize(250, 100);
		assertEquals(new Rectangle(10, 20, 250, 100), table.getBounds());
	}

	@Test
	public void rowsOfACollapsedBranchAreSkipped() {
		TablePanel2 tree = new TablePanel2();
		// The rows are root 0, branch 1, leaf 2 and last 3; the branch starts collapsed, and
		// doLayout gives the rows their bounds.
		TreeNode root = new TreeNode(tree, "root", null, null, null, null);
		TreeNode branch = root.addChild(new TreeNode(tree, "branch", null, null, null, null));
		branch.addChild(new TreeNode(tree, "leaf", null, null, null, null));
		root.addChild(new TreeNode(tree, "last", null, null, null, null));
		root.activateRoot();
		tree.setBounds(0, 0, 200, 200);
		tree.doLayout();

		tree.selectRow(1, false);
		// Down from the collapsed branch skips the hidden leaf and selects row 3.
		key(tree, KeyEvent.VK_DOWN);
		assertTrue(tree.getCell(1, 3).selected);
		Rectangle branchRow = tree.getCellBounds(1, 1, 1, 0, false);
		// One and a half rows below the branch's top is row 3, since the hidden leaf takes no
		// line.
		assertEquals(3, tree.hitTest(40, branchRow.y + branchRow.height * 3 / 2).row);

		branch.expand();
		// Once the branch is expanded, Up from row 3 reaches the leaf in row 2.
		key(tree, KeyEvent.VK_UP);
		assertTrue(tree.getCell(1, 2).selected);

		// The model's collapse and the grid's own calls hide and show the branch's rows alike
		branch.collapse();
		// A hidden row has no bounds, so getCellBounds gives null.
		assertNull(tree.getCellBounds(1, 2, 1, 0, false));
		tree.expandRow(1, false);
		assertNotNull(tree.getCellBounds(1, 2, 1, 0, false));
		tree.collapseRow(1, false);
		assertNull(tree.getCellBounds(1, 2, 1, 0, false));
	}

	@Test
	public void theBuiltInIconsShowAFolderForABranchAndAPageForALeafWhereverTheColumnStarts() {
		TablePanel2 tree = new TablePanel2();
		TreeNode root = new TreeNode(tree, "root", null, null, null, null);
		root.addChild(new TreeNode(tree, "branch", null, null, null, null)).addChild(new TreeNode(tree, "leaf", null, null, null, null));
		root.addChild(new TreeNode(tree, "last", null, null, null, null));
		root.activateRoot();
		// A wide frame puts the tree's column at x = 80, past its own width
		tree.setProperty("shadowThickness", 80);
		tree.setBounds(0, 0, 200, 300);
		tree.doLayout();
		BufferedImage image = new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB);
		tree.paint(image.getGraphics());
		// Pixel 7, 8 of the icon: yellow in the closed folder, black in the page
		assertEquals(0xE0E000, iconPixel(tree, image, 1));
		assertEquals(0x000000, iconPixel(tree, image, 3));
	}

	// A pixel of the icon of a row one level down, drawn 2 pixels into its place
	static int iconPixel(TablePanel2 tree, BufferedImage image, int row) {
		Rectangle cell = tree.getCellBounds(1, row, 1, 0, false);
		// x adds one 18-pixel level of indent, 2 pixels of inset and icon column 7; y centres a
		// 16-pixel icon in the cell and adds 8. The mask drops the alpha byte.
		return image.getRGB(cell.x + 18 + 2 + 7, cell.y + (cell.height - 16) / 2 + 8) & 0xFFFFFF;
	}
}
