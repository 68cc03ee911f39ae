/*
 * AWT event reporting that a panel received or lost focus, tagged with a pid and carrying its own
 * consumed flag. Listeners mark it handled through consume() and test it with isConsumed().
 */
package unnamed;

import java.awt.AWTEvent;

//-------------------------------------------------------------------------
public class PanelFocusEvent extends AWTEvent
{
//-------------------------------------------------------------------------
public int pid;
/**
 * Starts false in the constructor and is only set by consume().
 */
public boolean consumed;

//-------------------------------------------------------------------------
public PanelFocusEvent (Object source, int id, int pid) 
{
  super (source, id);
  this.pid = pid;
  consumed = false;
}
//-------------------------------------------------------------------------

/**
 * Returns the 'pid' parameter.
 */


public int getPid()
{
  return (pid);
}
//-------------------------------------------------------------------------

/**
 * Returns a String representation of this event.
 */

public String toString()
{
  // Only ids 0 and 1 get a name after "pid="; for any other id the string ends at "pid=", and the
  // pid value itself is not appended.
  String paramStr = "event=" + super.toString() + " id=" + getID() + " pid=";
  switch (getID()) {
    case 0:
      paramStr += "PANEL_RECV_FOCUS";
      break;
    case 1:
      paramStr += "PANEL_LOST_FOCUS";
      break;
  }
  return (paramStr);
}
//-------------------------------------------------------------------------
/** Marks this event as consumed. */

public void consume()
{
  // Overrides AWTEvent's consume and works on this class's own field.
  consumed = true;
}
//-------------------------------------------------------------------------
/** Returns whether this event has been consumed. */

public boolean isConsumed ()
{
  return consumed;
}
//-------------------------------------------------------------------------
}
// EOF
