package unnamed;

//=============================================================================================
public class SortEntry
{
  public int index;
  public String text;

//----------------------------------------------------------------------------------------
  public SortEntry (RowSorter outer, int index, String text)
  {
    this.owner = outer;
    this.text = text;
    this.index = index;
  }

//----------------------------------------------------------------------------------------
  public final RowSorter owner;
}/*SortEntry*/
