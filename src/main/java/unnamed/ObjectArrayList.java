/*
 * Keeps an ordered, resizable array of objects with its own size and capacity bookkeeping, and
 * offers slot insertion, range removal, reordering by index and an in-place quicksort. Every
 * structural change goes through insertSlots, removeRange, set, reorder or sortRange, and each
 * calls notifyIndex on the positions whose contents changed so that IndexedElement items learn
 * their new position. Mutating methods are synchronized on the list; get and getSize are not. The
 * sort order comes from compare, which subclasses can override.
 */
package unnamed;

/**
 * This class provides services to keep lists of arbitrary objects,
 * and provides services such as in place sorting.
 */
public class ObjectArrayList implements Cloneable {
    /**
     * When true, capacity roughly doubles on growth; when false, the array is enlarged only to the
     * exact size needed.
     */
    public boolean growable;
    /**
     * Number of slots in use; never more than capacity.
     */
    public int size = 0;
    public int capacity = 0;
    /**
     * Null until the first insertion and again after the list becomes empty; its length equals
     * capacity.
     */
    public Object[] elements;

    /**
     * Create a growable ObjectArrayList.
     *
     */
    public ObjectArrayList() {
        this(true);
    }

    /**
     * Create a new ObjectArrayList
     *
     * @param growable Specify whether ObjectArrayList should be growable;
     *  if false the storage is only enlarged to the exact number
     *  of elements needed
     *
     */
    public ObjectArrayList(boolean growable) {
        super();
        this.growable = growable;
    }

    /**
     * This method causes an element to be notified of its
     * position in this list.  If an item in the list wants to
     * know its location within the list, then it should
     * implement the IndexedElement interface.
     */
    private void notifyIndex(int i) {
        // Empty slots and items that don't implement IndexedElement are passed over.
        if (elements[i] == null)
            return;
        if (!(elements[i] instanceof IndexedElement))
            return;
        ((IndexedElement) elements[i]).setIndex(i);
    }

    /**
     * Append a specified number of empty slots to this
     * ObjectArrayList.
     */
    public void appendSlots(int n) {
        insertSlots(-1, n);
    }

    /**
     * Insert a specified number of empty slots into this
     * ObjectArrayList at the specified position.
     *
     * @param pos The position where the slots are to be inserted
     * @param n   The number of slots to insert
     *
     */
    public synchronized void insertSlots(int pos, int n)
    {
        if (n < 1)
            return;

        // Any out-of-range position, including the -1 used by appendSlots, means insertion at the
        // end.
        if (pos < 0 || pos > size)
            pos = size;

        // Growth happens even when size + n equals capacity exactly. An empty growable list starts
        // with n + 256 slots, e.g. 257 for one append; when 256 slots are used and one more is
        // inserted, size + n reaches 257, so capacity becomes 514. A fixed list grows to exactly
        // size + n.
        if ((size + n) >= capacity) {
            if (growable)
            {
                if (capacity == 0)
                    capacity = n + 256;
                else
                    capacity = (size + n) * 2;
            }
            else
                capacity = size + n;

            Object[] newList = new Object[capacity];

            // Only the first size entries are copied; the rest of the new array starts null.
            for (int ii = 0; ii < size; ii++)
                newList[ii] = elements[ii];

            elements = newList;
        }

        // Shifts from the top down so each element is copied before its old slot is overwritten;
        // elements at pos and above move up by n and are told their new index.
        for (int ii = size + n - 1; ii >= pos + n; ii--) {
            elements[ii] = elements[ii - n];
            notifyIndex(ii);
        }

        // The inserted slots start empty rather than keeping the elements that moved up.
        for (int ii = pos; ii < pos + n; ii++)
            elements[ii] = null;

        // Raised only after the shift, since the loop bounds use the old size.
        size += n;
    }

    /**
     * Appends the specified element to the end of this
     * ObjectArrayList. Synchronized for MP-SAFE.
     * 
     * @param element   Element to be appended to this
     *                  ObjectArrayList.
     */
    public synchronized void append(Object element) {
        // appendSlots has already raised size, so size - 1 is the new last slot; the nested
        // synchronized calls re-enter the same lock.
        appendSlots(1);
        set(size - 1, element);
    }

    /**
     *  Remove part of the ObjectArrayList starting at the specified
     *  position start and including the specified number of elements.
     *
     *  @param start     Starting position to remove
     *  @param length    Length to remove from this list
     *
     *  @return true if operation successful, false if unsuccessful
     *
     */
    public synchronized boolean removeRange(int start, int length)
    {
        // A negative start or a range that runs past the end changes nothing and returns false.
        if (start >= 0 && start + length <= size) {
            // For example with size 5, removeRange(1, 2) moves the elements at 3 and 4 to 1 and 2,
            // size becomes 3 and slots 3 and 4 are set to null.
            for (int ii = start; ii < size - length; ii++) {
                elements[ii] = elements[ii + length];
                notifyIndex(ii);
            }

            size -= length;
            // Nulling the vacated tail drops the list's references to the moved or removed
            // objects.
            for (int ii = size; ii < size + length; ii++)
                elements[ii] = null;

            // An emptied list gives up its array, so the next insertion allocates afresh as in
            // insertSlots.
            if (size == 0) {
                capacity = 0;
                size     = 0;
                elements = null;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes all elements from the ObjectArrayList.
     * @return  true if operation successful, false if unsuccessful
     */
    public boolean clear() {
        // Works on an empty list too: the range 0, 0 is valid and the result is true.
        return removeRange(0, size);
    }

    /**
     * Associates the specified element with the specified position in this
     * list.  The old contents of this location, if any, are forgotten.
     *
     * @param pos  Position of the element to update
     * @param element  Value to be stored at the specified position
     * @return true if operation successful, false if unsuccessful
     *
     * Synchronized for MP-SAFE.
     *
     */
    public synchronized boolean set(int pos, Object element)
    {
        // set never extends the list; positions at or beyond size are refused, which is why append
        // reserves a slot first.
        if (pos >= 0 && pos < size) {
            elements[pos] = element;
            notifyIndex(pos);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the element at the specified position in this list.
     * @param pos Position of the element
     * @return The specified element if successful, otherwise null.
     */
    public Object get(int pos) {
        // A null result can mean either an out-of-range position or a stored null.
        if (pos >= 0 && pos < size)
            return elements[pos];
        else
            return null;
    }

    /**
     * Returns the size of this ObjectArrayList.
     * @return  Number of elements contained in this ObjectArrayList.
     */
    public int getSize() {
        return size;
    }

    /**
     * Rearrange the elements of the ObjectArrayList based upon an array of
     * indices.  Only the calling thread has control of the list while this
     * operation is taking place.
     *
     * @param start Starting position of the elements that need to
     *        be rearranged.  The length of the range is determined
     *        by the length of the reorder array.
     * @param reorder Array of indices specifying the rearrangement
     *        to be done on the specified range.
     *
     * Synchronized for MP-SAFE.
     * 
     * @return true if operation is successful, false if failed
     *  
     */
    public synchronized boolean reorder(int start, int reorder[])  {
        int len = reorder.length;

        if (len == 0)
            return true;

        // Every value in reorder must lie from start to start + len - 1; the values are absolute
        // positions in the list, not offsets from start.
        if (start < 0 || start + len > size) {
            return false;
        }

        for (int ii = 0; ii < len; ii++) {
            if (reorder[ii] < start || reorder[ii] >= start + len) {
                return false;
            }
        }

        // Copying through a temporary array lets any arrangement be applied without overwriting
        // sources. For start 2 and reorder {3, 2}, slot 2 receives the old element 3 and slot 3
        // the old element 2. Duplicates are not rejected: {2, 2} puts the old element 2 in both
        // slots.
        Object[] tempList = new Object[len];

        for (int ii = 0; ii < len; ii++) {
            tempList[ii] = elements[reorder[ii]];
        }

        for (int ii = 0; ii < len; ii++) {
            elements[start+ii] = tempList[ii];
            if (elements[start+ii] != null) {
                notifyIndex(start+ii);
            }
        }
        return true;
    }

    /**
     * This method compares two objects and determines if one is
     * larger, equal, or smaller than the other.  A user of this
     * list can override this routine to compare objects based
     * upon their specific content, whereas the default routine
     * compares them based on their object handle via the
     * hashcode method.
     *
     * @param obj1 first object to be compared
     * @param obj2 second object to be compared
     *
     * @return int positive value if obj1 > obj2
     *  <br><br> zero if obj1 == obj2
     *  <br><br> negative value if obj1 < obj2
     */
    public int compareItems(RemovedClassNotice obj1, RemovedClassNotice obj2)
    {
        // Nulls sort before every non-null item; the same object compares equal, and two distinct
        // items are ordered by their hash codes.
        if (obj1 == null) {
            return (obj2 == null ? 0 : -1);
        }
        else if (obj2 == null) {
            return 1;
        }
        else if (obj1 == obj2) {
            return 0;
        }
        else
            return Integer.compare(obj1.hashCode(), obj2.hashCode());
    }

    /**
     * This method compares two objects and determines if one is
     * larger, equal, or smaller than the other.  A user of this
     * list can override this routine to compare objects based
     * upon their specific content.
     *
     * @param obj1 first object to be compared
     * @param obj2 second object to be compared
     *
     * @return int positive value if obj1 > obj2
     *  <br><br> zero if obj1 == obj2
     *  <br><br> negative value if obj1 < obj2
     *
     * @see #compareItems(RemovedClassNotice, RemovedClassNotice) compareItems
     */
    public int compare(Object obj1, Object obj2)
    {
        // Pairs of RemovedClassNotice go to compareItems so an override there takes effect; every
        // other pair uses the same null-first, identity, then hash-code order inline.
        if (obj1 != null && obj2 != null) {
            if ((obj1 instanceof RemovedClassNotice) && (obj2 instanceof RemovedClassNotice)) {
                return compareItems((RemovedClassNotice) obj1,
                    (RemovedClassNotice) obj2);
            }
        }

        if (obj1 == null) {
            return (obj2 == null ? 0 : -1);
        }
        else if (obj2 == null) {
            return 1;
        }
        else if (obj1 == obj2) {
            return 0;
        }
        else
            return Integer.compare(obj1.hashCode(), obj2.hashCode());
    }

    /**
     * Recursive routine that implements the quicksort algorithm
     *
     * @param pos1 starting position of range to sort
     * @param pos2 ending position of range to sort
     * 
     */
    private void quickSort(int pos1, int pos2)
    {
        int rtn, q, lo, hi;
        Object temp;
        // Callers always pass pos2 > pos1: sortRange skips ranges shorter than two and the
        // recursive calls check their bounds first. First and last are compared once, both to
        // settle a two-item range directly and to steer the pivot choice.
        rtn = compare(elements[pos1], elements[pos2]);
        if (pos2 == pos1 + 1) {
            if (rtn > 0) {
                temp = elements[pos2];
                elements[pos2] = elements[pos1];
                elements[pos1] = temp;
            }
            return;
        }
        // Pivot choice when first is less than last: the middle, unless first is greater than it
        // (then first) or equal to it (then last).
        q = pos1 + (pos2 - pos1) / 2;
        if (rtn < 0) {
            rtn = compare(elements[pos1], elements[q]);
            if (rtn > 0)
                q = pos1;
            else if (rtn == 0)
                q = pos2;
        }
        else if (rtn <= 0) {
            // When first and last compare equal, the scan looks for the first item that differs
            // from the first; a larger one becomes the pivot, a smaller one makes the first item
            // the pivot, and a range where all items are equal, such as 5, 5, 5, is left as it is.
            for (q = pos1 + 1;; q++) {
                rtn = compare(elements[pos1], elements[q]);
                if (rtn < 0)
                    break;
                else if (rtn > 0) {
                    q = pos1;
                    break;
                }
                if (q == pos2)
                    return;
            }
        }
        else {
            // When first is greater than last: the middle, unless last is greater than it (then
            // last) or equal to it (then first).
            rtn = compare(elements[pos2], elements[q]);
            if (rtn > 0)
                q = pos2;
            else if (rtn == 0)
                q = pos1;
        }
        lo = pos1;
        hi = pos2;
        while (true) {
            // q tracks the pivot's position: when the swap below moves the pivot between lo and
            // hi, q follows it.
            if (q == hi)
                q = lo;
            else if (q == lo)
                q = hi;
            temp = elements[hi];
            elements[hi] = elements[lo];
            elements[lo] = temp;
            // lo stops at the first item not less than the pivot and hi at the first item below
            // it; the next pass swaps them, until the two indices cross.
            while (compare(elements[lo], elements[q]) < 0)
                lo++;
            while (compare(elements[hi], elements[q]) >= 0)
                hi--;
            if (lo <= hi)
                continue;
            else
                break;
        }
        // The range is split at lo and each part with at least two items is sorted recursively.
        if (pos1 < lo - 1)
            quickSort(pos1, lo - 1);
        if (lo < pos2)
            quickSort(lo, pos2);
        return;
    }

    /**
     * Sort a range of elements from the ObjectArrayList using
     * the compare method.
     * 
     * Synchronized for MP-SAFE.<br><br>
     * 
     * <B>Notes:</B><br><br>    
     * In order to leave the ObjectArrayList in a consistent
     * state while a sort operation is being performed, only
     * the thread doing the sort can be working with the list.
     * Therefore, it is advisable to perform this operation on
     * a relatively small range of elements rather than the
     * entire list; otherwise, all other activities will have
     * to wait until the entire list is sorted.<br><br>
     *
     * @param pos1 Starting position within this ObjectArrayList
     * @param length Length to be sorted
     * @return true if operation is successful, false if failed   
     */
    public synchronized boolean sortRange(int pos1, int length)
    {
        if (pos1 >= 0 && pos1 + length <= size) {
            if (length < 2) {
                return true;
            }
            // quickSort moves items without notifying them, so every position in the range is
            // announced afterwards.
            quickSort(pos1, pos1+length-1);
            for (int ii = pos1; ii < pos1+length; ii++)
                notifyIndex(ii);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a copy of this list with its own element array.
     *
     * @return the copy
     */
    public synchronized Object clone() {
        try {
            ObjectArrayList list = (ObjectArrayList) super.clone();

            // The copy gets its own array of the same capacity while the elements are shared by
            // reference; with capacity 0 the copy gets an empty array rather than null.
            list.elements = new Object[capacity];

            for (int ii = 0; ii < size; ii++)
                list.elements[ii] = elements[ii];

            return list;
        } catch (CloneNotSupportedException e)
        {
            // Not reached, since this class implements Cloneable.
            throw new InternalError();
        }
    }
}
