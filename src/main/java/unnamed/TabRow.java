/*
 * Plain holder for one row of tabs: its position, its size and the number of tabs in it.
 */
package unnamed;

public class TabRow {
	public int x;
	public int y;
	public int width;
	public int height;
	public int count;
}
