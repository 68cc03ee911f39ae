package unnamed;

import java.awt.AWTEvent;

//=========================================================================
public class TreeRowEvent extends GridEvent
{
//-------------------------------------------------------------------------
public TreeRowEvent (Object source, int id, int row, int action, int subType, int flags,
 AWTEvent original, Object userData)
{
  super (source, id, row, action, subType, flags, original, userData);
}
//-------------------------------------------------------------------------
/*
 * Translate the the ID of the event to a printable string.
 */

public String nameOf (int id)
{
  if (id == 5020)
    return ("EXPAND_ROW");
  else if (id == 5019) 
    return ("COLLAPSE_ROW");
  else
    return (super.nameOf (id));
}
//=========================================================================
} /* TreeRowEvent */
