/*
 * Turns keyboard, mouse and focus events on a TabPanel into calls on that panel. Space or Enter
 * activates the focused tab, and the arrow and Tab keys move to the adjacent tab. A mouse press
 * sets focusVisible and then hands the event on. Gaining or losing focus toggles focusVisible and
 * repaints only the focused tab's background. Releases, clicks and typed keys do nothing, so each
 * action fires once, on press.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
Manages input events for {@link TabPanel}.
*/
public class TabInputHandler implements KeyListener, MouseListener, FocusListener {
	
	public TabPanel panel;
	
	/**
	Creates an input handler for the specified panel.
	*/
	public TabInputHandler(TabPanel p) {
		super();
		panel = p;
	}
	
	/**
	Processes changes in the state of specific keys.
	*/
	public void keyPressed(KeyEvent event) {
		switch (event.getKeyCode()) {
			case KeyEvent.VK_SPACE:
			case KeyEvent.VK_ENTER:
				if (panel.focusedTab != null) {
					panel.activateTab(panel.focusedTab, true);
				}
				break;
			case KeyEvent.VK_TAB:
				// Tab moves forward whether or not Shift is held in this switch; the event itself
				// is passed on to focusAdjacentTab.
				panel.focusAdjacentTab(true, event);
				break;
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_UP:
				panel.focusAdjacentTab(false, event);
				break;
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_DOWN:
				panel.focusAdjacentTab(true, event);
				break;
		}
		return;
	}
	
	/**
	Processes the release of a key.
	*/
	public void keyReleased(KeyEvent evt) {
		// ignore as we have handled things on key press, not release
	}
	
	/**
	Processes the typing of a key (press and release combined).
	*/
	public void keyTyped(KeyEvent evt) {
		// ignore as we have handled things on key press, not release
	}
	
	/**
	Processes the clicking of the mouse.
	*/
	public void mouseClicked(MouseEvent evt) {
		// we're triggering on press not on click, so we ignore this
	}
	
	/**
	Processes an entered mouse event.
	*/
	public void mouseEntered(MouseEvent evt) {
	}
	
	/**
	Processes an exited mouse event.
	*/
	public void mouseExited(MouseEvent evt) {
	}

	/**
	Processes a mouse press.
	*/
	public void mousePressed(MouseEvent event) {
		// make the focus visible and let the panel handle the press.
		panel.focusVisible = true;
		// AWT gives no focus on click to a panel that holds components, so the press takes it.
		panel.requestFocus();
		// focusVisible is set before the call, so handleMousePress already sees the focus as
		// visible.
		panel.handleMousePress(event);
	}
	
	/**
	Processes a mouse release.
	*/
	public void mouseReleased(MouseEvent evt) {
		// we only respond on mouse *presses*, not releases
	}
	
	/**
	Processes a focus event.
	*/
	public void focusGained(FocusEvent e) {
		panel.focusVisible = true;
		// The isShowing guard matters because AWT's getGraphics returns null for a component that
		// is not displayable.
		if ((panel.focusedTab != null) && (panel.isShowing())) {
			Graphics g = panel.getGraphics();
			panel.paintFocusHighlight(g, panel.focusedTab);
			// A Graphics from getGraphics holds native resources and must be disposed after use.
			g.dispose();
		}
	}
	
	/**
	Processes a focus lost.
	*/
	public void focusLost(FocusEvent e) {
		// Cleared before the repaint, so the focused tab is redrawn with the new state.
		panel.focusVisible = false;
		if ((panel.focusedTab != null) && (panel.isShowing())) {
			Graphics g = panel.getGraphics();
			panel.paintFocusHighlight(g, panel.focusedTab);
			g.dispose();
		}
	}
}
