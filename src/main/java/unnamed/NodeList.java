package unnamed;

//=============================================================================
/** This class is a list of nodes.
 */
public class NodeList extends ObjectArrayList 
{
//-----------------------------------------------------------------------------
public NodeList () 
{
}
//-----------------------------------------------------------------------------
/** Returns the node at the given row index. 
 *  @param  row     The row index.
 */
public CellRenderer getNode (int row) 
{
  return ((CellRenderer)super.get(row));
}
//-----------------------------------------------------------------------------
/** Compares two nodes in the list by the hash codes of their values.
 *  Null nodes sort first.
 *  @param  node1      A Node to be compared.
 *  @param  node2      A Node to be compared.
 *  @return            An integer <0, =0, or >0. */
public int compare (Object node1, Object node2)
{
  /* Optimize trivial cases first. */
  if (node1==null)
    if (node2==null)
      return (0);
    else return (-1);
  else if (node2==null)
    return (1);
  else if (node1 == node2)
    return (0);
  CellRenderer n1 = (CellRenderer)node1;
  CellRenderer n2 = (CellRenderer)node2;
  return (Integer.compare(n1.getValue().hashCode(), n2.getValue().hashCode()));
}
//-----------------------------------------------------------------------------
/** Removes a contiguous range of elements at once.
 *  @param  fromRow     The starting row index to remove.
 *  @param  toRow       The ending row index to remove.
 */
public void clearRange (int fromRow, int toRow) 
{
  removeRange (fromRow, toRow);
}
//-----------------------------------------------------------------------------
//=============================================================================
}/*NodeList*/
