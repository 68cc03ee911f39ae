/*
 * An item of an ObjectArrayList that is told its position whenever the list moves it.
 */
package unnamed;

public interface IndexedElement {

	void setIndex(int index);
}
