/*
 * The event that ActionEventListener receives.
 */
package unnamed;

import java.util.EventObject;

public class ActionEventInfo extends EventObject {

	public ActionEventInfo(Object source) {
		super(source);
	}
}
