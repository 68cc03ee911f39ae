/*
 * Builds lists of name/value ChangeRecord entries, wrapping primitive values in their object
 * types, so settings can be passed in one call such as BasePanel.setValues. All additions go
 * through addEntry, which appends.
 */
package unnamed;

/** This class extends the ObjectArrayList class with type-specific
    put methods for name/value entries */

public class PropertyList extends ObjectArrayList implements Cloneable {

    /**
     * Object constructor
     */
    public PropertyList() { super(); }

    /** Take name coded as a String, and value coded as a 'boolean', and
	put a new object into the PropertyList */

    public void putBoolean(String name, boolean value) {
    	put(name, new Boolean(value));
    }

    /** Take name coded as a String, and value coded as an 'int', and
	put a new object into the PropertyList */

    public void putInt(String name, int value) {
    	put(name, new Integer(value));
    }

    public void put(String name, Object value) {
        ChangeRecord entry = new ChangeRecord();

        entry.name = name;
        entry.value = value;
        // Entries are appended, never merged, so putting the same name twice yields two entries.
        addEntry(entry);
    }

    public void addEntry(ChangeRecord entry) {
        append(entry);
    }

    public void reset() {
    	clear();
    }

    public synchronized Object clone() {
        // The copy has its own element array from ObjectArrayList.clone but shares the
        // ChangeRecord objects.
        return super.clone();
    }

    /** This method retrieves a propertyChange entry from
        our PropertyList at the given 'n' position */

    public ChangeRecord entryAt(int n) {
        // An out-of-range position gives null, passed through from get; an element that is not a
        // ChangeRecord throws ClassCastException.
        return (ChangeRecord) get(n);
    }
}
