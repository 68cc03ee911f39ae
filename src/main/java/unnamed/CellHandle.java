/*
 * One row of the grid: its state (a NodeState, or the TreeNodeState of a tree row), whether it
 * is selected, and its position among all rows (heading rows first), which the row list keeps
 * up to date.
 */
package unnamed;

//=========================================================================
public class CellHandle implements IndexedElement
{
public TableBase grid;
public Object data;
public int row;
public boolean selected;

//-----------------------------------------------------------------------
public CellHandle (TableBase grid, Object data)
{
  this.grid = grid;
  this.data = data;
  row = -1;
  selected = false;
}
//-----------------------------------------------------------------------
public Object getData ()
{
  return (data);
}
//-----------------------------------------------------------------------
public Object getValue ()
{
  return (data);
}
//-----------------------------------------------------------------------
public int getRow ()
{
  return (row);
}
//-----------------------------------------------------------------------
public void setIndex (int index)
{
  row = index;
}
//-----------------------------------------------------------------------
/* Redraws the row. */
public void refresh ()
{
  grid.repaint();
}
//=========================================================================
}/* CellHandle */
