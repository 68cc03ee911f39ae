/*
 * Each wizard page driven as the TaskWizard of /wizard.html shows it, in the browser
 * stand-in against the server stand-in.
 */
package hp.ov.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hp.ov.reporting.applet.TaskWizard;

import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.ItemSelectable;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.net.InetAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.Browser;
import standin.CgiServer;
import unnamed.ChoiceDialog;
import unnamed.TreeNode;

/**
 * Every test gets a new server, browser and TaskWizard from open, and close tears them down. A
 * test reaches its page with goTo and then changes components only inside onEdt, so its assertions
 * run after the dispatch thread has settled.
 */
public class WizardPagesTest {

	/**
	 * Started in open and stopped in close. aHostLookupWithoutAnAnswerAddsNoNode stops it early,
	 * so close calls stop a second time in that test.
	 */
	CgiServer server;
	Browser browser;
	TaskWizard wizard;

	@Before
	public void open() throws Exception {
		server = CgiServer.start(0);
		browser = Browser.open(server.url("/wizard.html"));
		// The page is expected to load a TaskWizard applet; any other applet makes this cast throw
		// before a test runs.
		wizard = (TaskWizard) browser.applet;
		// Lets the events queued while the applet starts up run before a test reads any component.
		flush();
	}

	@After
	public void close() {
		browser.frame.dispose();
		server.stop();
	}

	/**
	 * invokeAndWait with an empty runnable returns only after every event queued ahead of it has
	 * run. Three rounds also catch events that those events post in turn. It must be called off
	 * the dispatch thread, because invokeAndWait throws when called from it.
	 */
	static void flush() throws Exception {
		for (int i = 0; i < 3; i++) {
			EventQueue.invokeAndWait(() -> { });
		}
	}

	/**
	 * After r finishes, flush runs any events that r's listeners posted, so the caller sees the
	 * settled state.
	 */
	static void onEdt(Runnable r) throws Exception {
		EventQueue.invokeAndWait(r);
		flush();
	}

	static ActionEvent action(Component c) {
		return new ActionEvent(c, ActionEvent.ACTION_PERFORMED, "");
	}

	// Sends the item event a user's click makes, after the state has been set.
	static void item(Component c, Object item, boolean selected) {
		// dispatchEvent delivers the event on the calling thread, so tests call this inside onEdt.
		// c must be ItemSelectable, or the cast throws.
		c.dispatchEvent(new ItemEvent((ItemSelectable) c, ItemEvent.ITEM_STATE_CHANGED, item,
				selected ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
	}

	// Runs an action that shows the modal message box, closes the box and returns its message.
	static String messageBoxOf(Runnable r) throws Exception {
		// invokeLater is used because showing the modal box blocks r until the box closes;
		// invokeAndWait would hang here. Polling runs 100 times at 100 ms, about ten seconds. If
		// no box appears it returns null, and the caller's startsWith then throws.
		EventQueue.invokeLater(r);
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof ChoiceDialog && w.isShowing()) {
					ChoiceDialog d = (ChoiceDialog) w;
					String text = d.messageLabel.getText();
					// The text is read first. Pressing the first button on the dispatch thread
					// ends the modal wait, and dispose then removes the window so later scans of
					// getWindows skip it.
					EventQueue.invokeLater(() -> d.firstButton.dispatchEvent(action(d.firstButton)));
					flush();
					d.dispose();
					return text;
				}
			}
			Thread.sleep(100);
		}
		return null;
	}

	/**
	 * Page numbers are tab indices, and the wizard opens on index 1. goTo(5), for example, presses
	 * Next four times and expects tab 5 to be selected.
	 */
	Component goTo(int page) throws Exception {
		Button next = wizard.nextButton;
		for (int i = 1; i < page; i++) {
			onEdt(() -> next.dispatchEvent(action(next)));
		}
		assertEquals(page, wizard.cards.indexOf(wizard.cards.getSelectedTab()));
		return wizard.cards.getTab(page);
	}

	@Test
	public void instantiateEnablesTheThirdFieldAndResolvesItsHost() throws Exception {
		Instantiate p = (Instantiate) goTo(1);
		onEdt(() -> p.text2.setText(""));
		assertFalse(p.text3.isEnabled());
		onEdt(() -> p.text2.setText("Traffic"));
		assertTrue(p.text3.isEnabled());

		// Calls the focus listeners directly instead of moving real focus. The listener replaces
		// the typed address with its canonical host name, and the expected value is resolved the
		// same way so the test does not depend on the local resolver.
		onEdt(() -> {
			p.text3.setText("127.0.0.1");
			for (FocusListener l : p.text3.getFocusListeners())
				l.focusLost(new FocusEvent(p.text3, FocusEvent.FOCUS_LOST));
		});
		assertEquals(InetAddress.getByName("127.0.0.1").getCanonicalHostName(), p.text3.getText());
	}

	@Test
	public void singleListAllowsNextWhileSomethingIsSelected() throws Exception {
		// The page opens with everything selected, so Next starts enabled. Unticking the
		// select-all box clears the selection and disables Next.
		SingleList p = (SingleList) goTo(2);
		assertTrue(wizard.nextButton.isEnabled());
		onEdt(() -> {
			p.list1.selectAllBox.setState(false);
			item(p.list1.selectAllBox, "All", false);
		});
		assertEquals(0, p.list1.getSelectedValues().length);
		assertFalse(wizard.nextButton.isEnabled());
		onEdt(() -> {
			p.list1.list.select(1);
			item(p.list1.list, 1, true);
		});
		assertTrue(wizard.nextButton.isEnabled());
		assertEquals("W", p.getParameters()[0].value);
	}

	@Test
	public void listChoiceFollowsTheListAndKeepsTheSecondChoice() throws Exception {
		// Deselecting row 0 leaves row 1 selected, so Next stays enabled. Deselecting row 1 as
		// well empties the list and disables Next.
		ListChoice p = (ListChoice) goTo(3);
		onEdt(() -> {
			p.list1.list.deselect(0);
			item(p.list1.list, 0, false);
		});
		assertTrue(wizard.nextButton.isEnabled());
		onEdt(() -> {
			p.list1.list.deselect(1);
			item(p.list1.list, 1, false);
		});
		assertFalse(wizard.nextButton.isEnabled());
		onEdt(() -> {
			p.list1.selectAllBox.setState(true);
			item(p.list1.selectAllBox, "All", true);
			p.choice2.selectIndex(0);
		});
		assertTrue(wizard.nextButton.isEnabled());
		// With all selected, the first parameter joins the two names with '|'.
		assertEquals("ifInOctets|ifOutOctets", p.getParameters()[0].value);
		assertEquals("H", p.getParameters()[1].value);
	}

	@Test
	public void editableChoiceAddsTypedEntriesAndPutsBackBadOnes() throws Exception {
		// The page opens with two items. Pressing Enter on a valid name appends it and selects it,
		// making three.
		EditableChoiceChoice p = (EditableChoiceChoice) goTo(4);
		onEdt(() -> {
			p.choice1.textField.setText("groupC");
			p.choice1.textField.dispatchEvent(action(p.choice1.textField));
		});
		assertEquals("groupC", p.choice1.getSelectedItem());
		assertEquals(3, p.choice1.getItemCount());
		assertTrue(wizard.nextButton.isEnabled());

		onEdt(() -> p.choice1.textField.setText("group C"));
		String message = messageBoxOf(() -> p.choice1.textField.dispatchEvent(action(p.choice1.textField)));
		// Runs what the page does after the box closes: the bad text stays in the field, no item
		// is added, and Next is disabled.
		flush();
		assertTrue(message, message.startsWith("The collection group string contains invalid characters"));
		assertEquals("group C", p.choice1.textField.getText());
		assertEquals(3, p.choice1.getItemCount());
		assertFalse(wizard.nextButton.isEnabled());
	}

	@Test
	public void dcNodesAddsSelectsAndDeletesNodes() throws Exception {
		// The table starts with a single localhost row. Adding nodeb twice still leaves two rows,
		// so a repeated add does not duplicate the row.
		DcNodes p = (DcNodes) goTo(5);
		assertEquals(1, p.table.getRows());
		onEdt(() -> {
			p.insChoice.selectIndex(1);
			item(p.insChoice.choice, "Instance", true);
			p.insField.setText("eth0");
			p.srcField.setText("nodeb");
		});
		assertTrue(p.add.isEnabled());
		onEdt(() -> p.add.dispatchEvent(action(p.add)));
		onEdt(() -> p.add.dispatchEvent(action(p.add)));
		assertEquals(2, p.table.getRows());
		assertEquals("nodeb eth0 .1.3.6.1.2.1.2.2.1.10", String.join(" ", p.table.getRow(1)));

		// selecting a row copies it into the fields
		onEdt(() -> p.table.setRowSelected(0, true));
		assertEquals("localhost", p.srcField.getText());
		assertFalse(p.insField.isEnabled());

		// adding a node already in the table replaces its row with what was typed and selects it
		onEdt(() -> {
			p.oidField.setText(".1.3.6.1.2.1.2.2.1.16");
			p.add.dispatchEvent(action(p.add));
		});
		// The replaced localhost row now follows nodeb at index 1 and carries the new OID. Its
		// cell is the one selected.
		assertEquals("nodeb localhost .1.3.6.1.2.1.2.2.1.16",
				p.table.getRow(0)[0] + " " + p.table.getRow(1)[0] + " " + p.table.getRow(1)[2]);
		assertTrue(p.table.grid.getCell(1, 1).selected);

		// Deletes the selected localhost row. Next stays enabled while a row remains and is
		// disabled once the table is empty.
		onEdt(() -> p.del.dispatchEvent(action(p.del)));
		assertEquals(1, p.table.getRows());
		assertEquals("nodeb", p.table.getRow(0)[0]);
		assertTrue(wizard.nextButton.isEnabled());
		onEdt(() -> p.table.setRowSelected(0, true));
		onEdt(() -> p.del.dispatchEvent(action(p.del)));
		assertEquals(0, p.table.getRows());
		assertFalse(wizard.nextButton.isEnabled());
	}

	@Test
	public void dcNodesReportsABadNode() throws Exception {
		DcNodes p = (DcNodes) goTo(5);
		onEdt(() -> p.srcField.setText("a#b"));
		String message = messageBoxOf(() -> p.add.dispatchEvent(action(p.add)));
		assertTrue(message, message.startsWith("Invalid characters found in node specification"));
		assertEquals(1, p.table.getRows());
	}

	@Test
	public void aHostLookupWithoutAnAnswerAddsNoNode() throws Exception {
		DcNodes p = (DcNodes) goTo(5);
		// With the server gone, the host lookup for nodeb gets no answer. No row is added and the
		// field keeps its text.
		server.stop();
		onEdt(() -> {
			p.srcField.setText("nodeb");
			p.add.dispatchEvent(action(p.add));
		});
		assertEquals(1, p.table.getRows());
		assertEquals("nodeb", p.srcField.getText());
	}

	@Test
	public void treePanelSelectsALeafAndDoubleClickMovesOn() throws Exception {
		TreePanel p = (TreePanel) goTo(6);
		assertTrue(wizard.nextButton.isEnabled());
		// The second child of the tree's first child is the weekly leaf. Selecting it shows
		// applyUrl plus its name in the browser status, and a double-click moves the wizard from
		// tab 6 to tab 7.
		TreeNode weekly = (TreeNode) ((TreeNode) p.tree.children.elementAt(0)).children.elementAt(1);
		onEdt(() -> weekly.select());
		assertTrue(browser.output.contains("showStatus " + wizard.applyUrl + "weekly"));
		onEdt(() -> weekly.doubleClick());
		assertEquals(7, wizard.cards.indexOf(wizard.cards.getSelectedTab()));
	}
}
