/*
 * Collation helpers for sorting: a string comparison that orders null or empty values after all
 * others, and an in-place quicksort that leaves element ordering to a RowComparator and can swap a
 * parallel array alongside.
 */
package unnamed;

import java.text.Collator;

public class SortUtil
{
    
    /**
    * Returns true if the string is null or empty.
    */
    private static boolean isBlank(String target)
    {
        return ((target == null) || (target.length() == 0));
    }
    
    /**
     * Compares two strings for collating.
     * Sorts blank/null values after non-blank values.
     *
     * @param    str1        First string <code>String</code>
     * @param    str2        Second string <code>String</code>
     * @return    int            Collation result
     */
    public static int compareStrings(String str1,
                                     String str2,
                                     Collator collator)
    {
        boolean blank1 = isBlank(str1);
        boolean blank2 = isBlank(str2);
        
        // workaround collator problems with zero-length strings
        // Sort blank/null values last
        
        if (blank1 && blank2)
            return 0;
        // Only one side is blank here, so comparing "" with "b" gives 1 and "b" with null gives
        // -1, whatever the collator.
        if (blank1)
            return 1;
        if (blank2)
            return -1;
        return collator.compare(str1, str2);
    }
    
    public static void sort(Object[] obj, boolean isAscending, RowComparator cp)
    {
        // No parallel array is passed, so only obj is reordered.
        quickSort(obj, null, 0, obj.length - 1, isAscending, cp);
    }

    public static void quickSort( Object obj[], Object arg[], int lo, int hi, boolean isAscending, RowComparator cp)
    {
        if (obj == null || obj.length < 2)
           return;
        int i = lo;
        int j = hi;
        Object h;
        Object ha = null;
        // The pivot is taken by value from the middle, so later swaps don't change it; descending
        // order just flips the sign each scan tests.
        Object midValue = obj[(lo + hi) / 2];
        do {
            //  partition
            if (isAscending) {
                while (i < hi && cp.compare(midValue, obj[i]) > 0) i++;
                while (j > lo && cp.compare(midValue, obj[j]) < 0) j--;
            }
            else {
                while (i < hi && cp.compare(midValue, obj[i]) < 0) i++;
                while (j > lo && cp.compare(midValue, obj[j]) > 0) j--;
            }
    
            if (i < j) {
                h = obj[i];
                obj[i] = obj[j];
                obj[j] = h;
                if (arg != null) {
                    ha = arg[i];
                    arg[i] = arg[j];
                    arg[j] = ha;             
                }
            }
            // Stepping past a swapped pair, or past a single index when i equals j, guarantees
            // progress; when the loop ends, lo..j and i..hi are the two partitions sorted below.
            if (i <= j) {
                i++;
                j--;
            }
         } while (i <= j);

        //  recursion
        if (lo < j )
            quickSort( obj, arg, lo, j , isAscending, cp);
        if (i < hi )
            quickSort( obj, arg, i, hi , isAscending, cp);
    }
}
