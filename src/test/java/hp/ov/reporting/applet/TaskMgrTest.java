/*
 * The TaskMgr, run from its applet page in the browser stand-in against the
 * server stand-in.
 */
package hp.ov.reporting.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.Browser;
import standin.CgiServer;
import unnamed.CellValue;
import unnamed.TablePanel2;
import unnamed.TreeNodeState;

public class TaskMgrTest {

	CgiServer server;
	Browser browser;
	TaskMgr taskMgr;
	TablePanel2 tree;

	@Before
	public void open() throws Exception {
		server = CgiServer.start(0);
		browser = Browser.open(server.url("/taskmgr.html"));
		taskMgr = (TaskMgr) browser.applet;
		tree = taskMgr.treeModel;
		// Waits until the tasks queued while the applet started have run, so the tree is filled.
		EventQueue.invokeAndWait(() -> { });
	}

	@After
	public void close() {
		browser.frame.dispose();
		server.stop();
	}

	void doubleClick(int row) throws Exception {
		Rectangle cell = tree.getCellBounds(1, row, 1, 0, false);
		// A real double click is two presses, with click counts 1 and then 2; both go 60 pixels
		// into the row's cell.
		for (int i = 1; i <= 2; i++) {
			MouseEvent e = new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0L, 0, cell.x + 60,
					cell.y + cell.height / 2, i, false, MouseEvent.BUTTON1);
			EventQueue.invokeAndWait(() -> tree.dispatchEvent(e));
		}
	}

	@Test
	public void showsTheRootAndItsCommandsWithTheActionSelected() {
		String[] labels = {taskMgr.rootNode.getName(), "Create Report", "Modify Report", "View Scheduled Reports"};
		assertEquals(4, tree.getRowCount());
		for (int row = 0; row < 4; row++) {
			assertEquals(labels[row], tree.getCellProperty(1, row, 1, 0, "cellString"));
			assertEquals(row == 0 ? 0 : 1, ((TreeNodeState) tree.getCell(1, row).getData()).level);
			// Every row, the root included, has an icon 16 pixels wide.
			assertEquals(16, ((CellValue) tree.cellData.getEntry(row)).getIcon().width);
			// Of the four rows only the last, View Scheduled Reports, starts selected.
			assertEquals(labels[row], row == 3, tree.getCell(1, row).selected);
		}
	}

	@Test
	public void aDoubleClickOpensTheCommand() throws Exception {
		doubleClick(1);
		// Create Report opens in target null, while View Scheduled Reports opens in the applet's
		// contentTemplate target.
		assertTrue(browser.output.contains("showDocument " + server.url("/cgi-bin/rptconfig?Action=Create") + " null"));
		doubleClick(3);
		assertTrue(browser.output.contains("showDocument "
				+ server.url("/cgi-bin/rptconfig?Action=Scheduler&Content") + " " + taskMgr.contentTemplate));
	}
}
