/*
 * Callback for TreeNodeEvent tree list events.
 */
package unnamed;

import java.util.EventListener;

public interface TreeListListener extends EventListener {

	/**
	Processes a tree list event.
	*/	
	public void onTreeListEvent(TreeNodeEvent e);

}
