/*
 * Mouse event carrying a table row number, with ids 0 to 3 named in toString as row selected,
 * deselected, added and deleted. The short constructor fills the mouse fields with zero time, no
 * modifiers and position (-1, -1).
 */
package unnamed;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

public class TableEvent extends MouseEvent
{
   public int row;

   public TableEvent(Component source, int id, int row)
   {
      super(source, id, 0L, 0, -1, -1, 0, false);
      this.row = row;
   }

   public TableEvent(Component source, int id, long when, int modifiers, 
                     int x, int y, int clickCount, boolean popupTrigger,
                     int row)
   {
      super(source, id, when, modifiers, x, y, clickCount, popupTrigger);
      this.row = row;
   }

   public int getRow()
   {
      return row;
   }

   public boolean isPopupTrigger()
   {
      // Popup detection looks only at the third-button modifier bit and ignores the popupTrigger
      // value given to the constructor.
      return (super.getModifiers() & InputEvent.BUTTON3_MASK) != 0;
   }

   public String toString()
   {
      int id = super.getID();
      String result = "hp.ov.awt.TableEvent[";
      if ( id == 0 )
         result += "ROW_SELECTED";
      else if ( id == 1 )
         result += "ROW_DESELECTED";
      else if ( id == 2 )
         result += "ROW_ADDED";
      else if ( id == 3 )
         result += "ROW_DELETED";
      else
         result += id;

      result += ",row=" + row;
      result += "]";
      return result + " on " + getSource();
   }
}
