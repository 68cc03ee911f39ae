/*
 * Callback for TreeRowEvent value events, which EventMulticaster can chain.
 */
package unnamed;

import java.util.EventListener;

public interface EventHandler extends EventListener {

	/**
	Processes a value event.
	*/	
	public void onValueEvent(TreeRowEvent e);

}
