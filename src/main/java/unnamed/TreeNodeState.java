package unnamed;

//=========================================================================
public class TreeNodeState extends NodeState
{
/* Properties. */
public boolean expands;
public boolean expanded;
public int level;

/* Runtime. */
public int textWidth;         /* Width of the cell text in pixels. */
public boolean widthCached;   /* True if textWidth has been calculated for the text. */

//-----------------------------------------------------------------------
public TreeNodeState () 
{  
  expands = false;
  expanded = true;
  level = 0;
  textWidth = 0;
  widthCached = false;
}
//-----------------------------------------------------------------------
public TreeNodeState (TreeNodeState item) 
{
  super (item);
  expands = item.expands;
  expanded = item.expanded;
  level = item.level;
  textWidth = item.textWidth;
  widthCached = item.widthCached;
}
//=========================================================================
}/* TreeNodeState */
