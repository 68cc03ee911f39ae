/*
 * One column of the grid: the CellValue of each row (heading rows first), the column's width
 * and whether it is sized to fit its cells (policy 1) or fixed (policy 0).
 */
package unnamed;

//=============================================================================
public class CellColumn extends ObjectArrayList
{
public int width;
public int sizePolicy;
public int kind;     /* The kind new cells of this column get. */

//-----------------------------------------------------------------------------
public CellColumn (int width, int sizePolicy)
{
  this.width = width;
  this.sizePolicy = sizePolicy;
  kind = 1;
}
//-----------------------------------------------------------------------------
/** Returns the value of the cell in the given row. */
public Object getEntry (int row)
{
  return (get(row));
}
//=============================================================================
}/*CellColumn*/
