/*
 * Plain holder for one row of tabs: its four edge coordinates and a gap value.
 */
package unnamed;

public class TabRow {
	public int left;
	public int top;
	public int right;
	public int bottom;
	public int gap;
}
