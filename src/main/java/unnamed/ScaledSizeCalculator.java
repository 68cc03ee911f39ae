/*
 * Computes a size that grows linearly with the item count, using a fixed per-item factor.
 */
package unnamed;

// Calculates a size proportional to the number of items.

//=============================================================================================
public class ScaledSizeCalculator extends SizeCalculator
{
  public int computeSize (int items)
  {
    int nominalLines = 7;

    // With nominalLines at 7 this gives 900, the next line gives 92, so each item adds 992 and
    // three items give 2976.
    int SHORT_ROWS_COLUMNS = nominalLines * 100 + 200;
    int LONG_ROWS_COLUMNS = 85 + nominalLines;

    int pixelsPerItem = SHORT_ROWS_COLUMNS + LONG_ROWS_COLUMNS;
    int desiredSize = items * pixelsPerItem;
    return (desiredSize);
  }

//=============================================================================================
}/*ScaledSizeCalculator*/

// EOF
