/*
 * The state the grid keeps for one row: whether the row is shown, the user object set for it
 * and the kind of row (0 a heading row, 1 a content row).
 */
package unnamed;

//=========================================================================
public class NodeState
{
public int shown;         /* 0 when the row is hidden, 1 when it is shown. */
public Object userData;   /* The row's user object. */
public int kind;          /* Region of the row: 0 heading, 1 content. */

//-----------------------------------------------------------------------
public NodeState ()
{
  shown = 1;
  userData = null;
  kind = 1;
}
//-----------------------------------------------------------------------
public NodeState (NodeState item)
{
  shown = item.shown;
  userData = item.userData;
  kind = item.kind;
}
//=========================================================================
}/* NodeState */
