/*
 * The TaskWizard, run from its applet pages in the browser stand-in against
 * the server stand-in.
 */
package hp.ov.reporting.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hp.ov.reporting.Instantiate;
import hp.ov.reporting.awt.DataSaved;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.Browser;
import standin.CgiServer;
import unnamed.ChoiceDialog;

public class TaskWizardTest {

	CgiServer server;
	Browser browser;
	TaskWizard wizard;

	@Before
	public void open() throws Exception {
		server = CgiServer.start(0);
		browser = Browser.open(server.url("/wizard.html"));
		wizard = (TaskWizard) browser.applet;
		flush();
	}

	@After
	public void close() {
		// JUnit runs this even when open failed before the browser was set, so the null check
		// still lets the server be stopped.
		if (browser != null) browser.frame.dispose();
		server.stop();
	}

	/**
	 * Three rounds instead of one: a task that an earlier round's handler posted with invokeLater
	 * is queued behind that round, so up to two such levels are drained.
	 */
	static void flush() throws Exception {
		for (int i = 0; i < 3; i++) {
			EventQueue.invokeAndWait(() -> { });
		}
	}

	static void click(Button b) throws Exception {
		EventQueue.invokeAndWait(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
		flush();
	}

	// Opens a copy of the server's applet page with one text replaced, from a file
	static Browser openChanged(CgiServer server, String page, String text, String replacement) throws Exception {
		// The temporary copy is deleted when the JVM exits. Reading and writing as ISO-8859-1 maps
		// each byte to one char and back unchanged, and replace changes every occurrence of the
		// text, not only the first.
		File file = File.createTempFile("page", ".html");
		file.deleteOnExit();
		try (InputStream in = new URL(server.url(page)).openStream()) {
			Files.write(file.toPath(), new String(in.readAllBytes(), "ISO-8859-1").replace(text, replacement).getBytes("ISO-8859-1"));
		}
		return Browser.open(file.toURI().toURL().toString());
	}

	/**
	 * The wizard's page index is 1-based: the first page gives 1.
	 */
	int page() {
		return wizard.cards.indexOf(wizard.cards.getSelectedTab());
	}

	boolean printed(String line) {
		return browser.output.contains(line);
	}

	// Shows the modal message box of a click and closes it; returns its message.
	static String clickToMessageBox(Button b) throws Exception {
		// Posted with invokeLater because the message box is modal. Polls up to 100 times at 100
		// ms, presses the box's first button, then disposes it; if no box shows it returns null.
		EventQueue.invokeLater(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof ChoiceDialog && w.isShowing()) {
					ChoiceDialog d = (ChoiceDialog) w;
					String text = d.messageLabel.getText();
					EventQueue.invokeLater(() -> d.firstButton.dispatchEvent(
							new ActionEvent(d.firstButton, ActionEvent.ACTION_PERFORMED, "OK")));
					flush();
					d.dispose();
					return text;
				}
			}
			Thread.sleep(100);
		}
		return null;
	}

	@Test
	public void nextAndBackStepThroughThePages() throws Exception {
		assertEquals(1, page());
		assertEquals("Next >", wizard.nextButton.getLabel());
		assertTrue(wizard.nextButton.isEnabled());
		Instantiate inst = (Instantiate) wizard.cards.getTab(1);

		// an incomplete page disables Next
		EventQueue.invokeAndWait(() -> inst.text1.setText(""));
		// Flushing lets the cleared name reach the wizard before Next is checked.
		flush();
		assertFalse(wizard.nextButton.isEnabled());

		// a page that refuses to be left keeps the wizard on it
		EventQueue.invokeAndWait(() -> inst.text1.setText("My/Report"));
		flush();
		assertTrue(wizard.nextButton.isEnabled());
		// "My/Report" is not empty, so Next is enabled, but leaving the page is refused with a
		// message and the wizard stays on page 1.
		assertTrue(clickToMessageBox(wizard.nextButton).startsWith("Report name contains invalid characters"));
		assertEquals(1, page());

		// typing into the name lets the page be left again
		EventQueue.invokeAndWait(() -> {
			// The typed-key event and the new name are set in one event-thread task, the key
			// first.
			inst.text1.dispatchEvent(new KeyEvent(inst.text1, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 't'));
			inst.text1.setText("MyReport");
		});
		flush();
		// Six clicks step through pages 2 to 7; on page 7, the last, Next reads Finish, and Back
		// to page 6 restores "Next >".
		for (int i = 2; i <= 7; i++) {
			click(wizard.nextButton);
			assertEquals(i, page());
		}
		assertEquals("Finish", wizard.nextButton.getLabel());
		click(wizard.backButton);
		assertEquals(6, page());
		assertEquals("Next >", wizard.nextButton.getLabel());
	}

	@Test
	public void dataSavedListsEveryPage() throws Exception {
		for (int i = 2; i <= 7; i++) {
			click(wizard.nextButton);
		}
		String text = ((DataSaved) wizard.cards.getTab(7)).text.getText();
		// With the default values, page 7 lists each page's heading, then its entries indented by
		// three spaces with a tab between label and value, and a blank line after each group.
		assertEquals("Report\n   Report name\tMyReport\n   Description\tTraffic\n   Host\tlocalhost\n\n"
				+ "Schedule\n   Schedule\tDaily Weekly Monthly\n\n"
				+ "Data\n   Data\tIn octets Out octets\n   Grouping\tDaily\n\n"
				+ "Collection\n   Collection group\tgroupA\n   Period\tDay\n\n"
				+ "Nodes\n   Node\tlocalhost   ALL   .1.3.6.1.2.1.2.2.1.10\n\n", text);
	}

	@Test
	public void dataSavedGoesOnPastAPageThatDidNotLoad() throws Exception {
		browser.frame.dispose();
		// The page class named SingleList is replaced by one that does not load; the summary still
		// holds the Report, Data and Nodes groups around the failed page.
		browser = openChanged(server, "/wizard.html", "hp.ov.reporting.SingleList", "hp.ov.reporting.Missing");
		wizard = (TaskWizard) browser.applet;
		flush();
		for (int i = 2; i <= 7; i++) {
			click(wizard.nextButton);
		}
		String text = ((DataSaved) wizard.cards.getTab(7)).text.getText();
		assertTrue(text, text.startsWith("Report\n") && text.contains("\nData\n") && text.contains("\nNodes\n"));
	}

	@Test
	public void finishShowsApplyUrlWithEveryPagesParameters() throws Exception {
		for (int i = 2; i <= 7; i++) {
			click(wizard.nextButton);
		}
		// The eighth click is Finish. The applyUrl's Params lists the page parameter names joined
		// by "+", and each page's values follow URL-encoded: %3D is "=", %26 "&", %7C "|" and %3B
		// ";". Next then turns off.
		click(wizard.nextButton);
		assertTrue(browser.output.toString(), printed("showDocument "
				+ server.url(wizard.applyUrl)
				+ "instParams+schdParams+dataParams+collParams+nodesParams"
				+ "&instParams=text1%3DMyReport%26text2%3DTraffic%26text3%3Dlocalhost"
				+ "&schdParams=schd_select1%3DD%7CW%7CM"
				+ "&dataParams=data_select1%3DifInOctets%7CifOutOctets%26data_select2%3DD"
				+ "&collParams=data_select1%3DgroupA%26data_select2%3D24"
				+ "&nodesParams=tabData%3Dlocalhost%3B.1.3.6.1.2.1.2.2.1.10%3BALL%3B-+ content"));
		assertFalse(wizard.nextButton.isEnabled());
	}

	@Test
	public void backCancelHelpAndStatusShowTheirUrls() throws Exception {
		click(wizard.backButton);
		// Back on the first page leaves the wizard for taskmgr.html in _top.
		assertTrue(printed("showDocument " + server.url("/taskmgr.html") + " _top"));
		click(wizard.cancelButton);
		assertTrue(printed("showDocument " + server.url("/cgi-bin/rptconfig?Action=Create") + " content"));
		click(wizard.helpButton);
		assertTrue(printed("showDocument " + server.url("/help/report.html") + " help"));

		Button cancel = wizard.cancelButton;
		EventQueue.invokeAndWait(() -> cancel.dispatchEvent(
				new MouseEvent(cancel, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false)));
		assertTrue(printed("showStatus /cgi-bin/rptconfig?Action=Create"));

		for (int i = 2; i <= 7; i++) {
			click(wizard.nextButton);
		}
		click(wizard.helpButton);
		// On the last page Help opens finish.html instead of report.html.
		assertTrue(printed("showDocument " + server.url("/help/finish.html") + " help"));
	}

	@Test
	public void pageClassThatDoesNotLoadShowsItsErrorLabel() throws Exception {
		browser.frame.dispose();
		browser = Browser.open(server.url("/expert.html"));
		wizard = (TaskWizard) browser.applet;
		// expert.html names a page class that does not load, so its fourth tab is a Label with the
		// error text.
		assertEquals("An error occurred loading: hp.ov.reporting.Extras", ((Label) wizard.cards.getTab(4)).getText());
	}
}
