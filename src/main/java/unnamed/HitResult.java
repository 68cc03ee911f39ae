/*
 * Where a point of the grid falls: the row region (0 heading, 1 content), the column region
 * (always 1, the grid has no heading columns), the column and the row within its region.
 */
package unnamed;

//=========================================================================
public class HitResult
{
public int region;
public int kind;
public int column;
public int row;

//-----------------------------------------------------------------------
public HitResult (int region, int kind, int column, int row)
{
  this.region = region;
  this.kind = kind;
  this.column = column;
  this.row = row;
}
//=========================================================================
}/* HitResult */
