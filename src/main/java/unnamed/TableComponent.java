/*
 * The component that wraps a grid and receives its events: row selected (5016), row
 * deselected (5005), heading clicked (5014).
 */
package unnamed;

public interface TableComponent
{
   public void processEvent(GridEvent event);
}
