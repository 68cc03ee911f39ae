/*
 * The Scheduler, run from its applet page in the browser stand-in against the
 * server stand-in, which keeps the list of scheduled reports.
 */
package hp.ov.reporting.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.Browser;
import standin.CgiServer;
import unnamed.ChoiceDialog;
import unnamed.TablePanel;

public class SchedulerTest {

	CgiServer server;
	Browser browser;
	Scheduler scheduler;
	TablePanel table;

	@Before
	public void open() throws Exception {
		server = CgiServer.start(0);
		browser = Browser.open(server.url("/scheduler.html"));
		scheduler = (Scheduler) browser.applet;
		table = scheduler.reportTable;
		// The empty task returns only after the tasks queued before it on the event thread have
		// run, so work the applet posted while starting has finished before a test reads the
		// table.
		EventQueue.invokeAndWait(() -> { });
	}

	@After
	public void close() {
		// Disposes every AWT window, not only the browser frame, so message dialogs a test left
		// open are closed too.
		for (Window w : Window.getWindows())
			w.dispose();
		server.stop();
	}

	/**
	 * Joins one column's cells from top to bottom with commas, giving for example
	 * "Idle,Idle,ERROR,..." for the status column; a table with no rows gives an empty string.
	 */
	String column(int col) {
		StringBuilder s = new StringBuilder();
		for (int row = 0; row < table.getRowCount(); row++)
			s.append(row == 0 ? "" : ",").append(table.getCell(row, col));
		return s.toString();
	}

	void clickRow(int row) throws Exception {
		// A single button-1 press, with no release, is sent 5 pixels into the cell at its vertical
		// middle and is dispatched on the event thread; the tests rely on the press alone to
		// change the selection.
		Rectangle cell = table.grid.getCellBounds(1, row, 1, 0, false);
		MouseEvent e = new MouseEvent(table.grid, MouseEvent.MOUSE_PRESSED, 0L, 0, cell.x + 5,
				cell.y + cell.height / 2, 1, false, MouseEvent.BUTTON1);
		EventQueue.invokeAndWait(() -> table.grid.dispatchEvent(e));
	}

	void press(Button button) throws Exception {
		// Checks that the button is enabled before dispatching, so a test fails wherever a user
		// could not have pressed the button; the ActionEvent carries the label as its command.
		assertTrue(button.getLabel(), button.isEnabled());
		EventQueue.invokeAndWait(() -> button.dispatchEvent(
				new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel())));
	}

	// Selects the first row of a report in the table
	void select(String report) throws Exception {
		// Scans from the top, so a report listed twice, such as Availability, gets its first row;
		// a report not in the table fails the test with its name.
		for (int row = 0; row < table.getRowCount(); row++)
			if (table.getCell(row, 0).equals(report)) {
				clickRow(row);
				return;
			}
		throw new AssertionError(report);
	}

	String serverRequest(String query) throws Exception {
		// Goes to the server directly, past the applet, to change its list behind the applet's
		// back or to read the raw list; the query is appended after Action=Scheduler, so it must
		// begin with "&".
		try (InputStream in = new URL(server.url("/cgi-bin/rptconfig?Action=Scheduler" + query)).openStream()) {
			return new String(in.readAllBytes());
		}
	}

	ChoiceDialog visibleDialog(String title) throws Exception {
		// Dialogs open asynchronously, so this polls up to 100 times at 50 ms, about five seconds,
		// for a visible ChoiceDialog whose title matches exactly.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof ChoiceDialog && w.isVisible() && ((ChoiceDialog) w).getTitle().equals(title))
					return (ChoiceDialog) w;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog " + title);
	}

	@Test
	public void showsTheReportsSortedWithTheirStatusTexts() {
		assertEquals("Report,Status,Schedule", String.join(",", table.getHeadings()));
		// Rows come sorted by report name, and the two Availability rows sit next to each other.
		assertEquals("Availability,Availability,Capacity,Exceptions,Inventory,Utilization", column(0));
		assertEquals("Idle,Idle,ERROR,Suspended,Busy,FAILURE", column(1));
		// tableLayout gives 30 and 12 characters; the last column takes the rest of the width
		assertTrue(table.grid.getColumnWidth(0) > 2 * table.grid.getColumnWidth(1));
	}

	@Test
	public void aPageWithItsOwnFieldSeparatorSplitsHeadingsAndRowsWithIt() throws Exception {
		browser.frame.dispose();
		// Every "|" in the page is replaced by ";", and the headings and status texts must come
		// out exactly as on the unchanged page.
		browser = TaskWizardTest.openChanged(server, "/scheduler.html", "|", ";");
		table = ((Scheduler) browser.applet).reportTable;
		assertEquals("Report,Status,Schedule", String.join(",", table.getHeadings()));
		assertEquals("Idle,Idle,ERROR,Suspended,Busy,FAILURE", column(1));
	}

	@Test
	public void selectingARowSelectsItsReportAndSetsTheButtons() throws Exception {
		select("Availability");
		assertTrue(table.grid.getCell(1, 0).selected && table.grid.getCell(1, 1).selected);
		// Availability is Idle, so Stop and Suspend turn on while Resume and Show Log stay off.
		assertTrue(scheduler.stopButton.isEnabled() && scheduler.suspendButton.isEnabled());
		assertFalse(scheduler.resumeButton.isEnabled() || scheduler.showLogButton.isEnabled());

		select("Exceptions");
		// Single selection: choosing the Suspended Exceptions report clears the earlier row, turns
		// Resume on and Suspend off.
		assertFalse(table.grid.getCell(1, 0).selected || table.grid.getCell(1, 1).selected);
		assertTrue(scheduler.resumeButton.isEnabled());
		assertFalse(scheduler.suspendButton.isEnabled());

		select("Utilization");
		// Utilization is the FAILURE row, the one that enables Show Log.
		assertTrue(scheduler.showLogButton.isEnabled());

		// Deselecting row 5, the Utilization row, in code leaves no selection, and every
		// row-dependent button turns off.
		EventQueue.invokeAndWait(() -> table.setRowSelected(5, false));
		assertFalse(scheduler.stopButton.isEnabled() || scheduler.suspendButton.isEnabled()
				|| scheduler.showLogButton.isEnabled());
	}

	@Test
	public void refreshReloadsTheTableFromTheServer() throws Exception {
		// Capacity is suspended on the server only; the table keeps showing ERROR until Refresh
		// reloads it, and then the third status reads Suspended.
		serverRequest("&Template=Capacity&Operation=Suspend&DataOnly");
		press(scheduler.refreshButton);
		assertEquals("Idle,Idle,Suspended,Suspended,Busy,FAILURE", column(1));
	}

	@Test
	public void suspendAndResumeChangeTheReportOnTheServer() throws Exception {
		select("Availability");
		press(scheduler.suspendButton);
		// Both Availability rows change together, and the server's raw list records the report
		// with the SUSP field.
		assertEquals("Suspended,Suspended,ERROR,Suspended,Busy,FAILURE", column(1));
		assertTrue(serverRequest("&DataOnly").contains("Availability|SUSP|Daily"));

		select("Availability");
		press(scheduler.resumeButton);
		assertEquals("Idle,Idle,ERROR,Suspended,Busy,FAILURE", column(1));
	}

	// Presses Stop on a report and then the dialog's button
	void stop(String report, int button) throws Exception {
		select(report);
		// invokeLater rather than invokeAndWait: Stop opens a modal dialog, and waiting for the
		// task to finish would block this thread until the dialog closed.
		EventQueue.invokeLater(() -> scheduler.stopButton.dispatchEvent(
				new ActionEvent(scheduler.stopButton, ActionEvent.ACTION_PERFORMED, "Stop")));
		ChoiceDialog dialog = visibleDialog("View Scheduled Reports");
		// Maps 0, 1 and 2 to the dialog's first, second and third buttons.
		Button b = button == 0 ? dialog.firstButton : button == 1 ? dialog.secondButton : dialog.thirdButton;
		EventQueue.invokeAndWait(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, "")));
		EventQueue.invokeAndWait(() -> { });
	}

	@Test
	public void stopAsksAndThenRemovesOrOnlyStops() throws Exception {
		int before = server.requests.size();
		// The third button sends nothing to the server and keeps all six rows.
		stop("Capacity", 2);
		assertEquals(before, server.requests.size());
		assertEquals(6, table.getRowCount());

		// The first button sends Stop with DeleteReports, and Capacity leaves the table.
		stop("Capacity", 0);
		String request = server.requests.get(server.requests.size() - 1);
		assertTrue(request, request.contains("&Template=Capacity&Operation=Stop&DeleteReports&DataOnly"));
		assertEquals("Availability,Availability,Exceptions,Inventory,Utilization", column(0));

		// The second button sends Stop without DeleteReports, and Inventory still leaves the
		// table.
		stop("Inventory", 1);
		request = server.requests.get(server.requests.size() - 1);
		assertTrue(request, request.contains("&Template=Inventory&Operation=Stop&DataOnly"));
		assertEquals("Availability,Availability,Exceptions,Utilization", column(0));
	}

	@Test
	public void showLogAndHelpShowTheirPages() throws Exception {
		select("Utilization");
		press(scheduler.showLogButton);
		press(scheduler.helpButton);
		// The browser records each showDocument with its URL and target in call order: Show Log
		// first, in the SHOW_ERROR_LOG target, then Help in the help target.
		assertEquals("showDocument " + server.url("/cgi-bin/rptconfig?Action=Scheduler&Template=Utilization"
				+ "&Operation=ShowErrorLog") + " SHOW_ERROR_LOG", browser.output.get(0));
		assertEquals("showDocument " + server.url("/help/scheduler.html") + " help", browser.output.get(1));
	}

	@Test
	public void aHeadingClickSortsAndASecondReverses() throws Exception {
		// The same press event is dispatched twice: the first sorts the status texts ascending,
		// the second reverses that order.
		Rectangle heading = table.grid.getCellBounds(0, 0, 1, 1, false);
		MouseEvent e = new MouseEvent(table.grid, MouseEvent.MOUSE_PRESSED, 0L, 0, heading.x + 5,
				heading.y + heading.height / 2, 1, false, MouseEvent.BUTTON1);
		EventQueue.invokeAndWait(() -> table.grid.dispatchEvent(e));
		assertEquals("Busy,ERROR,FAILURE,Idle,Idle,Suspended", column(1));
		EventQueue.invokeAndWait(() -> table.grid.dispatchEvent(e));
		assertEquals("Suspended,Idle,Idle,FAILURE,ERROR,Busy", column(1));
	}

	@Test
	public void anErrorAnswerOrNoAnswerIsShownInADialog() throws Exception {
		select("Capacity");
		// Capacity is stopped on the server behind the applet's back, so Suspend gets an error
		// answer whose message text is shown in the Internal Error dialog.
		serverRequest("&Template=Capacity&Operation=Stop&DataOnly");
		press(scheduler.suspendButton);
		assertEquals("Unknown report template: Capacity", visibleDialog("Internal Error").messageLabel.getText());

		// With the server gone Refresh gets no answer; only a non-empty message is checked,
		// because its text comes from the failed connection.
		server.stop();
		press(scheduler.refreshButton);
		assertTrue(visibleDialog("Connection problem").messageLabel.getText().length() > 0);
	}
}
