/*
 * Sorts an array of strings by locale collation and reports the result as their original
 * positions. The constructor wraps each string in a SortEntry holding its index; sortedIndices
 * reorders those entries in place through SortUtil.sort, using this object's compare, then reads
 * each entry's index back out.
 */
package unnamed;

import java.text.Collator;

//=============================================================================================
public class RowSorter extends SortUtil implements RowComparator 
{
  public SortEntry[] entries;
  public Collator collator;

//----------------------------------------------------------------------------------------
  public RowSorter (String [] strings) 
  {   
    // Collator for the default locale, passed to compareStrings on every comparison.
    this.collator = Collator.getInstance();

    entries = new SortEntry[strings.length];
    for (int i=0; i<strings.length; i++) 
      entries[i] = new SortEntry(this, i, strings[i]);
  }
//----------------------------------------------------------------------------------------
  public int compare (Object object1, Object object2)
  {
    SortEntry entry1 = (SortEntry)object1;
    SortEntry entry2 = (SortEntry)object2;
    int result = compareStrings(entry1.text, entry2.text, collator);
    // Ties fall back to the original position, so distinct entries never compare equal; two "b"
    // entries from positions 3 and 1 order as 1 then 3.
    if (result==0) {
      /* Equal texts keep their original order. */
      if (entry1.index<entry2.index)
        result = -1;
      else if (entry1.index>entry2.index)
        result = 1 ;  
    }
    return (result);
  }
//----------------------------------------------------------------------------------------
  public int[] sortedIndices (boolean ascending) 
  {
    int[] indices = new int[entries.length];

    // The entries array stays in sorted order after this call, yet the returned indices still
    // refer to the original input positions.
    SortUtil.sort (entries, ascending, this);
    
    for (int i=0; i<entries.length; i++) {
      indices[i] = entries[i].index;
    }
    return (indices);
  }
//----------------------------------------------------------------------------------------

//=============================================================================================
} /* RowSorter */
