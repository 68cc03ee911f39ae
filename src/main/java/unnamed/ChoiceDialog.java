/*
 * Shows a message with up to three buttons in a dialog centred over an owner component, and
 * reports which button closed it to a listener. Callers add buttons and a message, set the
 * listener, then call showDialog or showWithContext. The context object given to showWithContext
 * is stored and handed back in the ObjectEvent built on each button press, with index 0, 1 or 2
 * for the first, second or third button.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ChoiceDialog extends Dialog implements ActionListener
{
   public Component listenerComponent = null;
   public Panel buttonPanel;
   public Label messageLabel;
   public Button firstButton;
   public Button secondButton;
   public Button thirdButton; 
   public Component owner = null;
   public Object context = null;

   public ChoiceDialog(Component owner, String title, boolean modal)
   {
      // The dialog gets a fresh Frame as its AWT parent, so owner is used only for positioning and
      // never as the window's parent.
      super(new Frame(), title, modal);
      super.setLayout(new BorderLayout());
      messageLabel = new Label();
      buttonPanel = new Panel();
      this.owner = owner;
      super.add("Center", messageLabel);
      super.add("South", buttonPanel);
   }

   public void addButton(String title)
   {
      addButtons(title, null, null);
   }

   /**
    * Null titles are skipped, so addButton creates only the first button.
    */
   public void addButtons(String title, String title2, String title3)
   {
      if ( title != null )
      {
         firstButton = new Button(title);
         buttonPanel.add(firstButton);
         firstButton.addActionListener(this);
      }

      if ( title2 != null )
      {
         secondButton = new Button(title2);
         buttonPanel.add(secondButton);
         secondButton.addActionListener(this);
      }

      if ( title3!= null )
      {
         thirdButton = new Button(title3);
         buttonPanel.add(thirdButton);
         thirdButton.addActionListener(this);
      }
   }
   
   public void setMessage(String message)
   {
      messageLabel.setText(message);
   }

   public void showDialog()
   {
       showWithContext(null);
   }

   public void showWithContext(Object context)
   {
      // With no owner the dialog's top-left corner goes to the fixed screen point (500, 500). pack
      // runs first so the dialog's own size is known for centring. For example, an owner at (100,
      // 100) sized 400x200 and a 200x100 dialog give a centre of (300, 200) and a location of
      // (200, 150).
      Point center = new Point(500, 500);

      super.pack();      

      if ( owner != null )
      {
         Rectangle box = owner.getBounds();
         // AWT's getLocationOnScreen requires the owner to be showing on screen, otherwise it
         // throws IllegalComponentStateException.
         Point topLeft = owner.getLocationOnScreen();
         center = new Point (topLeft.x+(box.width/2), 
                             topLeft.y+(box.height/2));
         Point halfSize = new Point(super.getBounds().width/2, 
                                      super.getBounds().height/2);
         center = new Point(center.x-halfSize.x, center.y-halfSize.y);
      }

      this.context = context;
      super.setLocation(center);
      super.show();
   }
   
   public void actionPerformed(ActionEvent evt)
   {
      // The dialog hides before any notification and stays hidden even when no listener is set.
      setVisible(false);
      
      if ( listenerComponent != null )
      {
         // The listener is stored as a Component but must also implement DialogListener, or this
         // cast throws ClassCastException.
         DialogListener target = (DialogListener)listenerComponent;

         if ( evt.getSource() == firstButton )
            target.onDialogAction(new ObjectEvent(this, context, 0));
         else if ( evt.getSource() == secondButton )
            target.onDialogAction(new ObjectEvent(this, context, 1));
         else if ( evt.getSource() == thirdButton )
            target.onDialogAction(new ObjectEvent(this, context, 2));
      }
   }

   public void setListener(Component listener)
   {
      this.listenerComponent = listener;
   }
}
