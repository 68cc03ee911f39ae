/*
 * Callback interface for receiving TabEvent notices when a tab is selected; TabbedPanel implements
 * it.
 */
package unnamed;

import java.util.EventListener;

public interface TabListener extends EventListener {

    /**
     * Informs the tab listener that the state of the tab panel has changed.
     * 
     * @param evt Event detected by the tab panel.
     */
    public void onTabSelected(TabEvent evt);
}
