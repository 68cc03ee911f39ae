/*
 * Receives the TableEvents that a table panel fires for row selection, deselection, addition and
 * deletion.
 */
package unnamed;

import java.util.EventListener;

public interface TableListener extends EventListener
{
   public void onTableEvent(TableEvent event);
}
