/*
 * Base size calculator whose computeSize returns 0 for every item count; ScaledSizeCalculator
 * overrides it.
 */
package unnamed;

//=============================================================================================
public class SizeCalculator
{
  public int computeSize (int items)
  {
    return (0);
  }

//=============================================================================================
}/*SizeCalculator*/

// EOF
