/*
 * The grid's event: its id is the action (5016 row selected, 5005 row deselected, 5014 heading
 * clicked, 5017 row activated, 5019/5020 row collapsed/expanded) on a row of a region, with the
 * column and the input event that caused it (null when the program caused it).
 */
package unnamed;

import java.awt.AWTEvent;

//=========================================================================
public class GridEvent extends AWTEvent
{
public int action;
public int region;
public int row;
public int subtype;
public int column;
public AWTEvent event;

//-------------------------------------------------------------------------
public GridEvent (Object source, int id, int region, int row, int subtype, int column,
 AWTEvent event, Object userData)
{
  super (source, id);
  this.action = id;
  this.region = region;
  this.row = row;
  this.subtype = subtype;
  this.column = column;
  this.event = event;
}
//-------------------------------------------------------------------------
public int getId ()
{
  return (getID());
}
//-------------------------------------------------------------------------
public int getAction ()
{
  return (action);
}
//-------------------------------------------------------------------------
public int getRow ()
{
  return (row);
}
//-------------------------------------------------------------------------
/* The row within its region, as the table wrapper names it. */
public int getIndex ()
{
  return (row);
}
//-------------------------------------------------------------------------
/* The row the event is about, as the table wrapper names it. */
public int getUserObject ()
{
  return (row);
}
//-------------------------------------------------------------------------
public int getColumn ()
{
  return (column);
}
//-------------------------------------------------------------------------
public AWTEvent getEvent ()
{
  return (event);
}
//-------------------------------------------------------------------------
public String nameOf (int id)
{
  if (id == 5016)
    return ("SELECT_ROW");
  else if (id == 5005)
    return ("DESELECT_ROW");
  else if (id == 5014)
    return ("SELECT_HEADING");
  else if (id == 5017)
    return ("ACTIVATE_ROW");
  else
    return (String.valueOf (id));
}
//-------------------------------------------------------------------------
public String paramString ()
{
  return (nameOf (getID()) + ",region=" + region + ",row=" + row + ",column=" + column);
}
//=========================================================================
} /* GridEvent */
