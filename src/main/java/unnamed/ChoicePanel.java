package unnamed;

import java.awt.Choice;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
* This class encapsulates a Choice with a vector containing the values
* corresponding to the Choice items.
*/
public class ChoicePanel extends Panel
    implements ItemListener, ItemSelectable 
{
    public Choice  choice;
    public Vector  values;
    public Vector    itemListeners;
    
    public ChoicePanel() 
    {
        super();
        
        choice = new Choice();
        values = new Vector();
        itemListeners = null;
        
        // The choice fills the whole panel.
        setLayout( new GridLayout());
        add(choice);
        
    }
    
    
    //
    // Add the label as the choice item's value.
    // Same as insertItem.
    //
    public void addItem(String item)
    {
        insertItem(item, item);
    }
    
    
    //
    // Add the item label with a separate value.
    // Same as insertItem.
    //
    public void addItem(String item, String val)
    {
        insertItem(item, val);
    }
    
    
    //
    // Add both the item label and item value.
    //
    public void insertItem(String item, String val)
    {
        choice.add(item);
        
        if (val == null)
            val = item;
        
        values.addElement(val);
    }
    
    
    
    public void removeItem(String item)
    {
        int n = getItemCount();
        
        for(int i=0; i<n; i++) 
        {
            if ( item.equals(choice.getItem(i)) ) 
            {
                remove(i);
                return;
            }
        }
    }
    
    
    public void remove(int index) 
    {
        choice.remove(index);
        values.removeElementAt(index);
    }
    
    
    public void selectIndex(int i) 
    {
        choice.select(i);
    }
    
    
    // This selects the item which matches the val string
    // that was used to store the item (rather than item
    // label).
    public void selectItem(String val)
    {
        int index = values.indexOf(val);
        if (index != -1)
            selectIndex(index);
    }
    
    
    // This returns the item label text.
    // See getSelectedValue() for the parameter string
    // that was used to store the item.
    public String getSelectedItem()
    {
        return choice.getSelectedItem();
    }
    
    
    public int getItemCount()
    {
        return choice.getItemCount();
    }
    
    
    public String getItemValue(int index)
    {
        return (String) values.elementAt(index);
    }
    
    
    // This returns the item value string.
    // See getSelectedItem() for item label.
    public String getSelectedValue()
    {
        String sv = null;
        int i = choice.getSelectedIndex();
        
        if (i >= 0)
            sv = getItemValue( i );
        
        return sv;
    }
    
    
    public Object[] getSelectedObjects()
    {
        return choice.getSelectedObjects();
    }

    
    
    //
    // The following implementation an ItemListener manages the adding
    // and removing of additional listeners, so their ItemListener method
    // fires too.
    //
    public void itemStateChanged(ItemEvent e)
    {
        ItemEvent ne = new ItemEvent(this, 
                                     e.getID(),
                                     e.getItem(),
                                     e.getStateChange());
        for (int i=0; i<itemListeners.size(); i++)
            ((ItemListener)itemListeners.elementAt(i)).itemStateChanged(ne);
    }
    
    
    
    public void addItemListener(ItemListener il)
    {
        if ( itemListeners == null ) 
        {
            itemListeners = new Vector();
            choice.addItemListener(this);    // add ourselves
        }
        itemListeners.addElement(il);
    }
    
    
    public void removeItemListener(ItemListener il)
    {
        if ( itemListeners != null )
        {
            itemListeners.removeElement(il);
            if ( itemListeners.isEmpty() ) 
            {
                choice.removeItemListener(this);
                itemListeners = null;
            }
        }
    }
    
    
    public void requestFocus()
    {
        choice.requestFocus();
    }
    
    
    public void setBackground(Color c)
    {
        choice.setBackground(c);
    }
    
}
