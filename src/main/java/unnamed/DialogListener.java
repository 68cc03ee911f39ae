/*
 * Callback that ChoiceDialog calls with an ObjectEvent on a button press.
 */
package unnamed;

import java.util.EventListener;

public interface DialogListener extends EventListener
{
   void onDialogAction(ObjectEvent event);
}
