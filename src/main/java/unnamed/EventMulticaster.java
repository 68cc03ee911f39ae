/*
 * Builds a binary tree of listeners. combine returns the non-null argument, or a new node holding
 * both, so repeated combine(current, next) grows a chain that one reference can hold. Each
 * dispatch method forwards the event to first and then second, recursing through nested nodes, so
 * listeners run in the order they were combined. One node type implements all three listener
 * interfaces, and the typed overloads cast the result back.
 */
package unnamed;

import java.util.EventListener;

/**
This class supports distributing an event to multiple listeners by chaining
two listeners together as a single unit.

@see java.util.EventListener
@see java.awt.AWTEventMulticaster
*/
public class EventMulticaster implements ActionEventListener, EventHandler, TabListener {
	
	/**
	The first chained listener.
	*/
	public EventListener first;
	
	
	/**
	The second chained listener.
	*/
	public EventListener second;
	
	/**
	Creates a new event multicast object linked to two listeners.
	*/
	public EventMulticaster(EventListener a, EventListener b) {
		// Only combine guarantees that both sides are non-null; a node built directly with a null
		// side throws NullPointerException on dispatch.
		first = a;
		second = b;
		return;
	}
	
	/**
	Adds action listeners <code>a</code> and <code>b</code> and returns a
	listener that represents the union of a and b. If either of <code>a</code>
	and <code>b</code> is null, then the non-null argument is returned.
	
	@param a One of the two listeners to add.
	@param b The other listener to add.
	@return The new listener.
	*/
	public static ActionEventListener combine(ActionEventListener a, ActionEventListener b) {
		// The cast holds because the result is either one of the arguments, already of this type,
		// or a multicaster, which implements all three interfaces.
		return (ActionEventListener)EventMulticaster.combine((EventListener)a, (EventListener)b);
	}

	/**
	Adds event listeners <code>a</code> and <code>b</code> and returns a
	listener that represents the union of a and b. If either of <code>a</code>
	and <code>b</code> is null, then the non-null argument is returned.
	
	@param a One of the two listeners to add.
	@param b The other listener to add.
	@return The new listener.
	*/
	public static EventHandler combine(EventHandler a, EventHandler b) {
		return (EventHandler)EventMulticaster.combine((EventListener)a, (EventListener)b);
	}

	/**
	Adds tab listeners <code>a</code> and <code>b</code> and returns a
	listener that represents the union of a and b. If either of <code>a</code>
	and <code>b</code> is null, then the non-null argument is returned.
	
	@param a One of the two listeners to add.
	@param b The other listener to add.
	@return The new listener.
	*/
	public static TabListener combine(TabListener a, TabListener b) {
		return (TabListener)EventMulticaster.combine((EventListener)a, (EventListener)b);
	}

	/**
	Processes Event objects caught by the multicaster.
	*/
	public void onActionEvent(ActionEventInfo e) {
		((ActionEventListener)first).onActionEvent(e);
		((ActionEventListener)second).onActionEvent(e);
		return;
	}
	
	/**
	Processes Event objects caught by the multicaster.
	*/
	public void onValueEvent(TreeRowEvent e) {
		((EventHandler)first).onValueEvent(e);
		((EventHandler)second).onValueEvent(e);
		return;
	}
	
	/**
	Processes Event objects caught by the multicaster.
	*/
	public void onTabSelected(TabEvent e) {
		((TabListener)first).onTabSelected(e);
		((TabListener)second).onTabSelected(e);
		return;
	}
	
	/**
	Chains two event listeners together as a single unit. If either of them
	is null, the other one is returned.
	*/
	public static EventListener combine(EventListener a, EventListener b) {
		// combine(null, null) returns null, which is how a listener field starts out empty.
		if (a == null) {
			return b;
		}
		if (b == null) {
			return a;
		}
		// combine(combine(a, b), c) yields node(node(a, b), c), and dispatch calls a, b, then c.
		// Nothing checks that both sides are the same listener kind; a mismatch fails with
		// ClassCastException at dispatch.
		return new EventMulticaster(a,b);
	}
}
