/*
 * TabPanel's rule for tab values set through the panel: with a "tab" key only the named tab
 * changes, without one every tab does; removing a tab; and the wizard's and the expert's decks
 * keeping track of the page they show.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Panel;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TabPanelTest {

	@Test
	public void tabValuesGoToTheNamedTabOrToAll() {
		TabPanel panel = new TabPanel();
		panel.addTab("1", "One", null, new Panel());
		panel.addTab("2", "Two", null, new Panel());
		PropertyList values = new PropertyList();
		values.put("tab", "2");
		values.put("tabLabel", "Second");
		panel.setValues(values);
		assertEquals("One", panel.getTabValue("1", "tabLabel"));
		assertEquals("Second", panel.getTabValue("2", "tabLabel"));

		panel.setValue("tabLabel", "Same");
		assertEquals("Same", panel.getTabValue("1", "tabLabel"));
		assertEquals("Same", panel.getTabValue("2", "tabLabel"));
	}

	// Removing a tab takes its page out of the panel, and removing one before the selected tab
	// moves the selected index down with the tabs.
	@Test
	public void removingATabTakesItsPageAndKeepsTheSelection() {
		TabPanel panel = new TabPanel();
		Panel one = new Panel(), two = new Panel(), three = new Panel();
		panel.addTab("1", "One", null, one);
		panel.addTab("2", "Two", null, two);
		panel.addTab("3", "Three", null, three);
		panel.selectTabAt(2, false);
		panel.remove(0);
		assertNull(one.getParent());
		assertEquals(2, panel.getComponentCount());
		assertEquals(1, panel.getValue("activeTabNum"));
	}

	// A fresh deck shows its first card before any move; each step reports the card it shows.
	@Test
	public void wizardDeckTracksTheShownCard() {
		Panel[] pages = { new Panel(), new Panel(), new Panel() };
		CardTabPanel deck = new CardTabPanel();
		for (int i = 0; i < 3; i++)
			deck.add("Page " + (i + 1), pages[i]);
		StringBuilder events = new StringBuilder();
		deck.addTabListener(e -> events.append(e.getID() + ":" + e.getPid() + " "));
		deck.selectNext();
		assertSame(pages[1], deck.getSelectedTab());
		deck.selectNext();
		assertSame(pages[2], deck.getSelectedTab());
		assertEquals("0:2 1:2 0:3 ", events.toString());

		CardTabPanel fresh = new CardTabPanel();
		for (int i = 0; i < 3; i++)
			fresh.add("Page " + (i + 1), pages[i]);
		fresh.selectPrevious();
		assertSame(pages[2], fresh.getSelectedTab());
		assertEquals(true, pages[2].getParent().getParent().isVisible());
	}

	// At the last tab the expert deck returns that tab, and a step on stays there without asking
	// the tab control for a tab past the end (which it refuses with a printed warning).
	@Test
	public void expertDeckStaysOnItsLastTab() {
		TabbedPanel deck = new TabbedPanel();
		Panel one = new Panel(), two = new Panel();
		deck.add("One", one);
		deck.add("Two", two);
		deck.selectFirstTab();
		deck.tabControl.selectTab("2");
		assertSame(two, deck.getSelectedTab());

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			deck.selectNext();
		} finally {
			System.setOut(out);
		}
		assertEquals("", printed.toString());
		assertEquals(1, deck.tabControl.getValue("activeTabNum"));
	}
}
