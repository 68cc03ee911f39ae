package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.EventListener;
import java.util.Vector;

/**
* This class encapsulates a Choice with a TextField. The Choice
* items  can be edited by typing values into the TextField.
* There is no native AWT component that does this. The user
* normally enters new values into the TextField using key or mouse events.
* However, if desired the program can inject values into the TextField
* by calling the setEditText method.
*
*/
public class EntryPanel extends Panel
    implements ItemListener,
               ItemSelectable,
               ActionListener,
               FocusListener,
               KeyListener
{
    public ChoicePanel     choicePanel;
    public TextField       textField;
    public GridBagLayout    layout;
    public GridBagConstraints     constraints;
    public Vector                 itemListeners;
    public Vector                 keyListeners;
    public Vector                 focusListeners;
    
    
    public EntryPanel() 
    {
        super();
        
        layout = new GridBagLayout();
        setLayout(layout);
        
        // ========================
        // Listener Configuration
        // ========================
        //
        // We consume Choice selection ItemEvents and insert them
        // into the TextField. The EntryPanel re-fires its own
        // ItemListener events.
        //
        // We consume TextField events and fire our own
        // KeyListener events for the world to hear.
        //
        // We consume TextField events and insert the contents as
        // Choice entries.
        //
        //
        // Build the choice panel:
        //
        choicePanel = new ChoicePanel();                // select entry menu
        constraints = new GridBagConstraints();            // a row, right-justify
        constraints.anchor = GridBagConstraints.EAST;
        layout.setConstraints(choicePanel, constraints);
        add(choicePanel);
        
        // our own listener for the choice push
        choicePanel.addItemListener(this);
        
        // Build the text field panel:
        //
        // Fill row: left-justify (WEST) and to the right edge (REMAINDER)
        textField = new TextField( 10 );        // add entry text field
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(textField, constraints);
        add(textField);
        
        // Respond to text field changes to make sure we fire
        // a state change.
        textField.addActionListener( this );
        
        // Capture TextField key events, so the client need not
        // know about the sub-component. Swallow and re-fire the
        // key events.
        textField.addFocusListener( this );
        textField.addKeyListener( this );
        
        itemListeners = new Vector();
        keyListeners = new Vector();
        focusListeners = new Vector();
    }
    
    
    
    //
    //  ChoicePanel Methods
    //  ========================
    //
    //  Load up the choice with the various possible
    //  entries. The first one is the default.
    
    public void   addItem(String item)
    {
        choicePanel.addItem(item);
    }
    
    
    public void   addItem(String item, String val)
    {
        choicePanel.addItem(item, val);
    }
    
    
    public void   selectItem(String val)
    {
        choicePanel.selectItem(val);
    }
    
    
    
    public void   selectIndex(int i)
    {
        choicePanel.selectIndex(i);
    }
    
    
    
    public int    getItemCount()
    {
        return choicePanel.getItemCount();
    }
    
    
    
    public String getSelectedItem()
    {
        return choicePanel.getSelectedItem();
    }
    
    
    // See ChoicePanel.getSelectedValue() which returns the
    // second param that was used to add the item.
    
    public String   getSelectedValue()
    {
        return choicePanel.getSelectedValue();
    }
    
    
    
    //
    // Gets the objects in the choice panel that are selected.
    // Note: this is the label text only, not the value label
    // that was used to add the choice.
    //
    public Object[] getSelectedObjects()
    {
        return choicePanel.getSelectedObjects();
    }
    
    
    private final void addEntry(String newItem, boolean fireEvent)
    {
        if (newItem != null && newItem.length() > 0) 
        {
            choicePanel.addItem(newItem);
            choicePanel.selectItem(newItem);
            textField.setText( "" );
            
            if (fireEvent)
                dispatchItemEvent( new ItemEvent( this, ItemEvent.ITEM_STATE_CHANGED,
                                                  newItem, ItemEvent.SELECTED));
        }
    }
    
    
    public void removeSelectedItem()
    {
        // Note: getSelectedItem is our call to ChoicePanel that does
        // not return the value param that was used to store the item.
        String selectedItem = getSelectedItem();
        
        choicePanel.removeItem( selectedItem );
        textField.setText( "" );
    }
    
    
    // Inserts a Choice item into the text field.
    public void setEditText(String item)
    {
        if (item != null) 
        {
            // Put the item into the text field
            textField.setText(item);
            
            // and select the text
            textField.setSelectionStart(0);
            textField.setSelectionEnd(item.length());
            
            // assume the user will want to make a change
            textField.requestFocus();
        }
    }
    
    
    
    // Replaces currently selected choice item with text that
    // they typed into the TextField.
    public void replaceSelectedItem()
    {
        // get the selected item
        String selectedItem = getSelectedItem();
        
        // remove it from the menu
        removeSelectedItem();
        
        // and inject the item into the TextField
        setEditText(selectedItem);
    }
    
    
    
    // Add the user-defined value into the choice panel.
    // Do not apply if TextField null or same text is current choice item.
    // Add to choice menu and insert current text field value into choice.
    //
    public void commitEntry()
    {
        String itemText = textField.getText();
        String selectedValue = choicePanel.getSelectedValue();
        
        if (itemText != null)
        {
            itemText = itemText.trim();
            
            if (selectedValue == null || itemText.length() <= 0)
                addEntry(itemText, true);
            else 
            {
                selectedValue = selectedValue.trim();
                if (itemText.length() > 0 && !itemText.equals(selectedValue))
                    addEntry(itemText, true);
            }
        }
    }
    
    //
    // End ChoicePanel.methods
    // ========================
    
    
    
    //
    // The following implementation an ItemListener handles
    // the event firing for selection events from the Choice
    // panel. We resend the those events after capturing them
    // in as below.
    //
    public void itemStateChanged(ItemEvent e)
    {
        // It must be a select change from our Choice panel
        
        if ( e.getSource() == choicePanel ) 
        {
            textField.setText("");    // clear the text field
            dispatchItemEvent( e );    // fire the ItemListeners
        }
    }
    
    
    public void actionPerformed(ActionEvent e)
    {
        if ( e.getSource() == textField )
            commitEntry();
    }
    
    
    // ================================
    // FocusListener interface methods:
    // ================================
    //
    public void focusLost(FocusEvent e)
    {
        dispatchFocusEvent(e, 1);
    }
    
    
    public void focusGained(FocusEvent e)
    {
        dispatchFocusEvent(e, 2);
    }
    
    
    
    // ================================
    // End FocusListener Methods
    // ================================
    
    
    
    // ====================
    //  Focus Methods:
    // ====================
    //
    
    public void requestFocus()
    {
        choicePanel.requestFocus();
    }
    
    
    
    // ================================
    // KeyListener interface methods:
    // ================================
    //
    public void keyPressed(KeyEvent e)
    {
        dispatchKeyEvent(e, 1);
    }
    
    public void keyReleased(KeyEvent e)
    {
        dispatchKeyEvent(e, 2);
    }
    
    public void keyTyped(KeyEvent e)
    {
        dispatchKeyEvent(e, 3);
    }
    
    
    // ================================
    // End KeyEvent Methods
    // ================================
    
    
    
    // =========================================
    // External Listeners requesting events
    // =========================================
    //
    //   ItemListener
    
    
    public void addItemListener(ItemListener l) 
    {
        addListener(l, itemListeners);
    }
    
    public void removeItemListener(ItemListener l)
    {
        removeListener(l, itemListeners);
    }
    
    
    //    KeyListener
    
    
    public void addKeyListener(KeyListener l)
    {
        addListener(l, keyListeners);
    }
    
    
    
    public void removeKeyListener(KeyListener l)
    {
        removeListener(l, keyListeners);
    }
    
    
    //    FocusListener
    
    
    public void addFocusListener(FocusListener l)
    {
        addListener(l, focusListeners);
    }
    
    
    public void removeFocusListener(FocusListener l)
    {
        removeListener(l, focusListeners);
    }
    
    
    // helpers
    
    private void addListener(EventListener l, Vector listenerVector)
    {
        if (l != null) 
            listenerVector.addElement(l);
    }
    
    
    private void removeListener(EventListener l, Vector listenerVector)
    {
        if (l != null) 
        {
            int i = listenerVector.lastIndexOf(l);
            if (i != -1)
                listenerVector.removeElementAt(i);
        }
    }
    
    
    
    // ============================================
    // End External Listener Event Handling methods
    // ============================================
    
    
    
    // ==========================================
    // Dispatch the Various Events to Listeners
    // ==========================================
    //
    
    // KeyListener
    private final void dispatchKeyEvent(KeyEvent e, int which )
    {
        if (! keyListeners.isEmpty())
        {
            for (int i=0; i<keyListeners.size(); i++)
            {
                KeyListener l = (KeyListener)keyListeners.elementAt(i);
                
                KeyEvent ne = new KeyEvent(this,
                                           e.getID(),
                                           e.getWhen(),
                                           e.getModifiers(),
                                           e.getKeyCode(),
                                           e.getKeyChar());
                
                // key events
                if (which == 1)           l.keyPressed(ne);
                else if (which == 2)      l.keyReleased(ne);
                else if (which == 3)      l.keyTyped(ne);
                
                if (ne.isConsumed())
                    e.consume();
            }
        }
    }
    
    
    //  ItemListener
    private final void dispatchItemEvent(ItemEvent e)
    {
        if (! itemListeners.isEmpty())
        {
            for (int i=0; i<itemListeners.size(); i++)
            {
                ItemListener l = (ItemListener)itemListeners.elementAt(i);
                ItemEvent ne = new ItemEvent(this,
                                             e.getID(),
                                             e.getItem(),
                                             e.getStateChange());
                
                l.itemStateChanged(ne);
            }
        }
    }
    
    
    
    // Focus Events (tell listeners when we lose/gain focus)
    
    private final void dispatchFocusEvent(FocusEvent e, int which )
    {
        if (! focusListeners.isEmpty())
        {
            for (int i=0; i < focusListeners.size(); i++)
            {
                FocusListener l = (FocusListener) focusListeners.elementAt(i);
                FocusEvent ne = new FocusEvent(this, e.getID(), e.isTemporary());
                
                if (which == 1)
                    l.focusLost(ne);
                else if (which == 2)
                    l.focusGained(ne);
            }
        }
    }
    
    // ==============================
    //  End Events Dispatchers
    // ==============================
    
}
