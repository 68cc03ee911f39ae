package unnamed;

import java.util.EventListener;

/**
 * Interface for "Callback" mechanism.
 * You can use this class to register a callback
 * on an object in order to receive status events.
 */

public interface EventCallback extends EventListener
{
  Object handle ( StatusEvent event );


}
