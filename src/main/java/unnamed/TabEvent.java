/*
 * AWT event that carries the key of a tab, the argument type of TabListener.onTabSelected.
 */
package unnamed;

import java.awt.AWTEvent;

public class TabEvent extends AWTEvent {
	public String tabName;
	
	public TabEvent(Object source, String tabName) {
		super(source, 5022);
		this.tabName = tabName;
	}
	
	/**
	 * Gets the tab's key value
	 * @return java.lang.String Returns the key of the tab.
	 */
	public String getTabName() {
		return tabName;
	}
}
