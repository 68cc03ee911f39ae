/*
 * The TreeApplet, run from its applet page in the browser stand-in against the
 * server stand-in.
 */
package hp.ov.reporting.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.Browser;
import standin.CgiServer;
import unnamed.CellValue;
import unnamed.NodeState;
import unnamed.TablePanel2;
import unnamed.TreeNodeState;

public class TreeAppletTest {

	CgiServer server;
	Browser browser;
	TablePanel2 tree;

	@Before
	public void open() throws Exception {
		server = CgiServer.start(0);
		browser = Browser.open(server.url("/tree.html"));
		tree = ((TreeApplet) browser.applet).tp.control;
		EventQueue.invokeAndWait(() -> { });
	}

	@After
	public void close() {
		browser.frame.dispose();
		server.stop();
	}

	String label(int row) {
		return (String) tree.getCellProperty(1, row, 1, 0, "cellString");
	}

	boolean shown(int row) {
		return ((NodeState) tree.getCell(1, row).getData()).shown != 0;
	}

	int level(int row) {
		return ((TreeNodeState) tree.getCell(1, row).getData()).level;
	}

	// Presses the mouse clicks times on a point of a row, or on its plus/minus box
	void press(int row, boolean onBox, int clicks) throws Exception {
		Rectangle cell = tree.getCellBounds(1, row, 1, 0, false);
		int x = onBox ? cell.x + (level(row) - 1) * 18 + 9 : cell.x + level(row) * 18 + 30;
		int y = cell.y + cell.height / 2;
		for (int i = 1; i <= clicks; i++) {
			MouseEvent e = new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0L, 0, x, y, i, false, MouseEvent.BUTTON1);
			EventQueue.invokeAndWait(() -> tree.dispatchEvent(e));
		}
	}

	@Test
	public void showsTheTreeWithItsOpenBranchAndSelection() {
		String[] labels = {"Reports", "Network", "Availability", "Utilization", "Systems", "Servers",
				"Web servers", "Mail servers"};
		int[] levels = {0, 1, 2, 2, 1, 2, 3, 3};
		boolean[] shown = {true, true, true, true, true, false, false, false};
		assertEquals(8, tree.getRowCount());
		for (int row = 0; row < 8; row++) {
			assertEquals(labels[row], label(row));
			assertEquals(levels[row], level(row));
			assertEquals(labels[row], shown[row], shown(row));
			assertEquals(labels[row], row == 3, tree.getCell(1, row).selected);
		}
		// The icons named by the nodes are fetched, the root gets the built-in one
		assertNull(((CellValue) tree.cellData.getEntry(0)).getIcon());
		assertEquals(16, ((CellValue) tree.cellData.getEntry(1)).getIcon().width);
		// Lines: Network has a sibling below (E), Systems is the last child (L)
		int stride = tree.maxLevel + 1;
		assertEquals('E', tree.charBuffer[1 * stride]);
		assertEquals('L', tree.charBuffer[4 * stride]);
	}

	@Test
	public void theBoxOrEnterExpandsAndCollapsesABranch() throws Exception {
		assertTrue(plusDrawn(4));
		press(4, true, 1);
		assertTrue(shown(5));
		assertTrue(!plusDrawn(4));
		// Servers takes the line below Systems, the hidden rows take none
		Rectangle systems = tree.getCellBounds(1, 4, 1, 0, false);
		assertEquals(5, tree.hitTest(40, systems.y + systems.height * 3 / 2).row);

		press(1, false, 1);
		KeyEvent enter = new KeyEvent(tree, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_ENTER, '\n');
		EventQueue.invokeAndWait(() -> tree.getKeyListeners()[0].keyPressed(enter));
		assertTrue(!shown(2) && !shown(3));
		assertTrue(plusDrawn(1));
	}

	// Whether the plus/minus box of a row shows a plus: its vertical bar is drawn
	boolean plusDrawn(int row) throws Exception {
		BufferedImage image = new BufferedImage(tree.getWidth(), tree.getHeight(), BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(() -> tree.paint(image.getGraphics()));
		Rectangle cell = tree.getCellBounds(1, row, 1, 0, false);
		int y = cell.y + cell.height / 2;
		y += y & 1;
		return image.getRGB(cell.x + (level(row) - 1) * 18 + 9, y - 2) != Color.white.getRGB();
	}

	@Test
	public void aDoubleClickOnALeafOpensItsPage() throws Exception {
		press(2, false, 2);
		assertTrue(browser.output.toString(), browser.output.contains(
				"showDocument " + server.url("/reports/availability.html") + " content"));
	}
}
