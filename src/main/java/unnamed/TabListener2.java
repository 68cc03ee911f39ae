/*
 * Callback interface through which a tab container reports selection changes as PanelFocusEvent
 * objects; TabbedPanel calls it for each registered listener.
 */
package unnamed;

import java.util.EventListener;

public interface TabListener2 extends EventListener {
	/**
	 * Informs the tab listener that the state of the tab panel has changed.
	 * @param evt Event detected by the tab panel.
	 */
	void tabChanged(PanelFocusEvent evt);
}
