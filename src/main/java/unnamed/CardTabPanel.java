/*
 * Shows one wrapped component at a time with a CardLayout. It tracks the shown card in selected as
 * a 1-based position (-1 before any move) and sends PanelFocusEvents to TabListener2 listeners on
 * each change. add wraps each component in a BorderPanel inside a LabeledPanel2 card, and the
 * getters unwrap that same nesting, so the two must change together.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

public class CardTabPanel extends Panel implements TabContainer {

    public CardLayout layout;
	public Vector listeners;
	public int selected;

    public CardTabPanel() {
        super();
        layout = new CardLayout();
        super.setLayout(layout);
		listeners = new Vector();
		// -1 means no move has happened yet, even though CardLayout already shows the first card.
		selected = -1;
		return;
	}

    public Component add(String label, Component c) {
        // add the new component wrapped in an extra panel, together with a label.
        BorderPanel wrapper = new BorderPanel();
        wrapper.add(c);
        LabeledPanel2 lp = new LabeledPanel2(label, wrapper);
        return super.add(label, lp);
    }

	public int getComponentCount() {
		return super.getComponentCount();
	}

	public String getTabLabel(int i) {
		// i is 1-based, so i = 1 reads card 0; the label is expected at child 0 of the card and
		// the wrapper at child 1.
		return ((Label)((LabeledPanel2)super.getComponent(i - 1)).getComponent(0)).getText();
	}

	public Component getTab(int i) {
		return ((BorderPanel)((LabeledPanel2)super.getComponent(i - 1)).getComponent(1)).getComponent(0);
	}

	// events carry 1 for the tab being left and 0 for the tab being shown
	public void selectFirstTab() {
		// Runs only when not already on card 1: from selected 3 it fires a leave event for 3,
		// shows the first card, then fires a show event for 1.
		if ((selected > 1) || (selected == -1)) {
			if (selected != -1) {
				fireEvent(new PanelFocusEvent(this, 1, selected));
			}
			layout.first(this);
			selected = 1;
			fireEvent(new PanelFocusEvent(this, 0, selected));
		}
		return;
	}

	public void selectPrevious() {
		if ((selected > 1) || (selected == -1)) {
			if (selected != -1) {
				fireEvent(new PanelFocusEvent(this, 1, selected));
			}
			layout.previous(this);
			// Before any move the first card shows, so the layout wraps round to the last one.
			selected = (selected == -1) ? getComponentCount() : selected - 1;
			fireEvent(new PanelFocusEvent(this, 0, selected));
		}
		return;
	}

	public void selectNext() {
		// Stops at the last card: with 4 cards and selected 4 nothing happens and no event fires.
		if (selected < getComponentCount()) {
			if (selected != -1) {
				fireEvent(new PanelFocusEvent(this, 1, selected));
			}
			layout.next(this);
			// Before any move the first card shows, so the layout steps to the second one (or stays
			// on the first when it is the only one).
			selected = (selected == -1) ? Math.min(2, getComponentCount()) : selected + 1;
			fireEvent(new PanelFocusEvent(this, 0, selected));
		}
		return;
	}

	public Component getSelectedTab() {
		if ((selected != -1) && (selected <= getComponentCount())) {
			return getTab(selected);
		} else {
			return null;
		}
	}

	public int indexOf(Component c) {
		// The 1-based number of c's card; for a component on no card (such as null) the selected
		// number, or 0 before any move.
		for (int i=1; i<=getComponentCount(); i++) {
			if (getTab(i) == c) {
				return i;
			}
		}
		return (selected == -1) ? 0 : selected;
	}

	public void addTabListener(TabListener2 l) {
		listeners.addElement(l);
		return;
	}

	private void fireEvent(PanelFocusEvent e) {
		// Listeners are called in the order they were added, each with the same event object.
		for (int i=0; i<listeners.size(); i++) {
			((TabListener2)listeners.elementAt(i)).tabChanged(e);
		}
	}
}
