/*
 * Callback for ActionEventInfo events; EventMulticaster can chain several implementations behind
 * one reference.
 */
package unnamed;

import java.util.EventListener;

public interface ActionEventListener extends EventListener {

	/**
	Processes an action event.
	*/
	void onActionEvent(ActionEventInfo event);
		
}
