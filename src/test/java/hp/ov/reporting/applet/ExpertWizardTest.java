/*
 * The TaskWizard of /expert.html in expert mode, its pages as tabs, driven with the mouse
 * and the keyboard in the browser stand-in against the server stand-in.
 */
package hp.ov.reporting.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hp.ov.reporting.Instantiate;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.Browser;
import standin.CgiServer;
import unnamed.TabItem;
import unnamed.TabPanel;
import unnamed.TabbedPanel;

public class ExpertWizardTest {

	CgiServer server;
	Browser browser;
	Robot robot;

	@Before
	public void open() throws Exception {
		server = CgiServer.start(0);
		browser = Browser.open(server.url("/expert.html"));
		robot = new Robot();
		robot.setAutoDelay(20);
		robot.waitForIdle();
	}

	@After
	public void close() {
		browser.frame.dispose();
		server.stop();
	}

	void click(Component c, int x, int y) {
		Point o = c.getLocationOnScreen();
		robot.mouseMove(o.x + x, o.y + y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
	}

	void clickTab(TabPanel tabs, int i) {
		TabItem t = tabs.tabs[i];
		click(tabs, t.x + t.width / 2, t.y + t.height / 2);
	}

	void key(int code) {
		robot.keyPress(code);
		robot.keyRelease(code);
		robot.waitForIdle();
	}

	// The page of tab n (1-based) is the one shown, and the deck reports it as selected.
	static void assertShown(TabbedPanel deck, int n) {
		assertEquals(n, deck.indexOf(null));
		for (int i = 1; i <= deck.getComponentCount(); i++)
			assertEquals("page " + i, i == n, deck.getTab(i).isVisible());
	}

	@Test
	public void tabsSwitchByMouseAndKeysRefuseAnIncompletePageAndApply() throws Exception {
		TaskWizard wizard = (TaskWizard) browser.applet;
		TabbedPanel deck = (TabbedPanel) wizard.cards;
		TabPanel tabs = deck.tabControl;
		assertEquals(4, deck.getComponentCount());
		String[] labels = { "Report", "Schedule", "Layout", "Extras" };
		for (int i = 0; i < 4; i++)
			assertEquals(labels[i], deck.getTabLabel(i + 1));
		assertShown(deck, 1);

		// Drawn: a label's text, the light top edge of a tab, the body's edge open below the
		// selected tab only.
		BufferedImage image = new BufferedImage(tabs.getWidth(), tabs.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setClip(0, 0, image.getWidth(), image.getHeight());
		EventQueue.invokeAndWait(() -> tabs.paint(g));
		TabItem report = tabs.tabs[0], schedule = tabs.tabs[1];
		boolean text = false;
		for (int x = schedule.textX; x < schedule.textX + schedule.textWidth; x++)
			for (int y = schedule.textY; y < schedule.textY + schedule.textHeight; y++)
				text |= image.getRGB(x, y) == Color.black.getRGB();
		assertTrue("label text drawn", text);
		int white = Color.white.getRGB();
		assertEquals(white, image.getRGB(schedule.x + schedule.width / 2, schedule.y));
		assertEquals(white, image.getRGB(schedule.x + schedule.width / 2, tabs.headerHeight));
		assertFalse(white == image.getRGB(report.x + report.width / 2, tabs.headerHeight));

		clickTab(tabs, 1);
		assertShown(deck, 2);

		// Arrows move the focus around the tabs, wrapping; Enter selects the focused one.
		key(KeyEvent.VK_LEFT);
		key(KeyEvent.VK_LEFT);
		assertEquals(3, tabs.indexOfTab(tabs.focusedTab));
		key(KeyEvent.VK_RIGHT);
		assertShown(deck, 2);
		key(KeyEvent.VK_ENTER);
		assertShown(deck, 1);

		// Without a name the Report page is incomplete: leaving it is refused.
		Instantiate inst = (Instantiate) deck.getTab(1);
		EventQueue.invokeAndWait(() -> inst.text1.setText(""));
		clickTab(tabs, 2);
		assertShown(deck, 1);
		assertTrue(tabs.selectedTab == report);

		EventQueue.invokeAndWait(() -> inst.text1.setText("Weekly"));
		key(KeyEvent.VK_SPACE);
		assertShown(deck, 3);

		click(wizard.nextButton, wizard.nextButton.getWidth() / 2, wizard.nextButton.getHeight() / 2);
		String shown = null;
		for (int i = 0; i < 100 && shown == null; i++) {
			for (String line : browser.output.toArray(new String[0]))
				if (line.startsWith("showDocument "))
					shown = line;
			Thread.sleep(50);
		}
		String prefix = "showDocument " + server.url("/cgi-bin/rptconfig?Action=Save&Params=");
		assertTrue(shown, shown.startsWith(prefix + "instParams+schdParams&instParams=text1%3DWeekly%26")
				&& shown.contains("&schdParams=schd_select1%3D") && shown.endsWith(" content"));
	}
}
