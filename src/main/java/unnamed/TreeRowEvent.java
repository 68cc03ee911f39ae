/*
 * Grid event for tree rows; its only addition is giving the expand and collapse ids readable
 * names.
 */
package unnamed;

import java.awt.AWTEvent;

//=========================================================================
public class TreeRowEvent extends GridEvent
{
//-------------------------------------------------------------------------
public TreeRowEvent (Object source, int id, int region, int row, int subtype, int column,
 AWTEvent event, Object userData)
{
  super (source, id, region, row, subtype, column, event, userData);
}
//-------------------------------------------------------------------------
/*
 * Translate the the ID of the event to a printable string.
 */

public String nameOf (int id)
{
  // Ids 5020 and 5019 get tree-specific names, and every other id falls through to GridEvent's
  // nameOf.
  if (id == 5020)
    return ("EXPAND_ROW");
  else if (id == 5019) 
    return ("COLLAPSE_ROW");
  else
    return (super.nameOf (id));
}
//=========================================================================
} /* TreeRowEvent */
