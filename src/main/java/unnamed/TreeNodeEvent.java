/*
 * AWT event for tree node actions. Its toString names ids 0 to 4 as open, close, toggle, select
 * and double click, and other ids get no name after "id=".
 */
package unnamed;

import java.awt.AWTEvent;

public class TreeNodeEvent extends AWTEvent
{
   public TreeNodeEvent(Object source, int id)
   {
      super(source, id);
   }

   public String toString()
   {
      String result = "event=" + super.toString() + " " + "id=";
      switch ( getID() )
      {
         case 0:
            result = result + "OPEN_CONTAINER";
            break;
         case 1:
            result = result + "CLOSE_CONTAINER";
            break;
         case 2:
            result = result + "TOGGLE_CONTAINER";
            break;
         case 3:
            result = result + "SELECT";
            break;
         case 4:
            result = result + "DOUBLE_CLICK";
            break;
      }

      return result;
   }
}
