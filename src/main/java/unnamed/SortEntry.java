/*
 * One string to sort, with its original position and the RowSorter that created it;
 * RowSorter.compare reads text and index.
 */
package unnamed;

//=============================================================================================
public class SortEntry
{
  public int index;
  public String text;

//----------------------------------------------------------------------------------------
  public SortEntry (RowSorter owner, int index, String text)
  {
    this.owner = owner;
    this.text = text;
    this.index = index;
  }

//----------------------------------------------------------------------------------------
  public final RowSorter owner;
}/*SortEntry*/
