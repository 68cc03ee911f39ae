/*
 * Prints a fixed multi-line notice to standard output when an instance is created, at most once
 * per run unless showNotice is set back to true. It has no other behaviour; ObjectArrayList uses
 * it only as the parameter type of compareItems.
 */
package unnamed;

/**
 * In previous releases, the MlArray object would only hold objects
 * of type MlArrayItem.  This restriction has been removed in this
 * release and the MlArray class may hold any object, so there is
 * no longer the need for the MlArrayItem class.  This class attempts
 * to catch references in old programs to the removed class and to
 * notify the programmer.  You can remove all references to this
 * class in your program and this message will go away.
 */

public class RemovedClassNotice {

    /**
     * Shared by all instances; setting it to false before the first construction suppresses the
     * notice entirely.
     */
    public static boolean showNotice = true;

    /**
     * The removed class's only constructor.  Print a notice
     * to let the programmer know that he may remove the references
     * to this class.
     */

    public RemovedClassNotice() {
	if (showNotice) {
	    System.out.println(
	       "The MlArrayItem class has been removed.  In previous");
	    System.out.println(
	       "releases, the MlArray object would only hold objects");
	    System.out.println(
	       "of type MlArrayItem.  This restriction has been");
	    System.out.println(
	       "removed in this release and the MlArray class may");
	    System.out.println(
	       "hold any object, so there is no longer the need for");
	    System.out.println(
	       "the MlArrayItem class.  You can remove all references");
	    System.out.println("to it in your program and this message will go away");
	}
	// Cleared after every construction, so only the first instance prints.
	showNotice = false; }
}
