package unnamed;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
* This class encapsulates a List used to populate several select items.
* The list keep the val string used to populate the list in a vector
* for later retrieval using teh getSelectedValues() method.
* A checkbox is added to the bottom of the list for the Select All option.
*/
public class MultiSelectPanel extends Panel
    implements ItemListener, ItemSelectable
{
    public PaddedList    list;
    public Vector        values;            // separate vector for option select values
    public int []        previousSelection;    // used during select all processing
    public Checkbox      selectAllBox;
    public Vector          itemListeners;
    public GridBagLayout   layout;
    public int             maxItems;
    
    
    public MultiSelectPanel(int visRows)
    {
        super();
        maxItems = visRows;
        
        // don't use default layout manager
        layout = new GridBagLayout();
        setLayout(layout);
        
        list = new PaddedList(1);    // start with 1. insertItem will grow as needed
        list.setMultipleMode(true);
        list.addItemListener(this);
        
        // vector for option select values. Label in list!=select value
        values = new Vector();
        
        // vector for external listeners of item events
        itemListeners = new Vector();
        
        previousSelection = null;
        selectAllBox = new Checkbox(AwtMessages.getMessage (1,"All"));
        selectAllBox.addItemListener(this);
        
        layoutComponents();
    }
    
    
    public void addItem(String item)
    {
        insertItem(item, item);
    }
    
    
    public void addItem(String item, String val)
    {
        insertItem(item, val);
    }
    
    
    
    public void insertItem(String item, String val)
    {
        list.add(item);
        
        if (val == null)
            val = item;
        
        values.addElement(val);
        
        // if  we are inserting > than the visible rows
        // then grow the list but retain our multiple
        // select and selected items state. We throw
        // previous list away, but retain selected items.
        int itemCount = list.getItemCount();
        
        if (list.getRows() < itemCount && itemCount <= maxItems)
        {
            PaddedList oldList = list;
            PaddedList newList = new PaddedList(itemCount);
            newList.setMultipleMode(oldList.isMultipleMode());
            
            for (int i=0; i<itemCount; i++)
            {
                newList.add(oldList.getItem(i));
                
                if (oldList.isEnabled())
                {
                    if (oldList.isIndexSelected(i))
                        setItemSelected(newList, i, true);
                    else
                        setItemSelected(newList, i, false);
                }
            }
            
            // replace the old list with the new one
            oldList.removeItemListener(this);
            list = newList;
            list.addItemListener(this);
        }
        
        super.invalidate();
        
        removeAll();
        layoutComponents();
        if (getParent() != null)
            getParent().validate();    // make sure the container revalidates
    }
    
    
    // Select the item to match the string used to
    // populate the option item.
    
    public void selectItem(String val)
    {
        int index = values.indexOf(val);
        
        if (index != -1)
            selectIndex(index);
    }
    
    
    public void selectIndex(int pos)
    {
        setItemSelected(list, pos, true);
        selectAllBox.setState(getItemCount() == list.getSelectedItems().length );
    }
    
    
    public void setSelectAllLabel(String label)
    {
        selectAllBox.setLabel(label);
    }
    
    
    
    
    public int getItemCount()
    {
        return list.getItemCount();
    }
    
    
    // Return the items that were added and
    // are currently selected
    public String[] getSelectedItems() 
    {
        return list.getSelectedItems();
    }
    
    
    // This method returns values passed in in addItem or insertItem
    // as the second (val) parameter.
    public String[] getSelectedValues()
    {
        String[] selectedItems = list.getSelectedItems();
        
        String[] selectedValues = new String[selectedItems.length];
        
        for (int i=0, j=0; i < getItemCount(); i++)
        {
            if (list.isIndexSelected(i)) 
            {
                selectedValues[j++] = (String) values.elementAt(i);
            }
        }
        return selectedValues;
    }
    
    
    public Object[] getSelectedObjects()
    {
        return list.getSelectedObjects();
    }
    
    
    
    public void addItemListener(ItemListener l)
    {
        if (l != null)
            itemListeners.addElement(l);
    }
    
    
    
    public void removeItemListener(ItemListener l)
    {
        if (l != null) 
        {
            int i = itemListeners.lastIndexOf(l);
            if (i != -1)
                itemListeners.removeElementAt(i);
        }
    }
    
    
    
    
    
    // Keeps the list and the All checkbox in sync and forwards
    // the resulting selection changes to the registered listeners.
    //
    public void itemStateChanged(ItemEvent e)
    {
        int n = getItemCount();
        
        if (e.getSource() == list) 
        {
            boolean allSelectedPreviously = selectAllBox.getState();
            
            // update the check box
            selectAllBox.setState((getItemCount() == list.getSelectedItems().length));
            
            // forward the event
            fireItemEvent(e.getItem(), e.getStateChange());
            if (allSelectedPreviously != selectAllBox.getState()) 
            {
                if (selectAllBox.getState())
                    fireItemEvent("All", ItemEvent.SELECTED);
                else
                    fireItemEvent("All", ItemEvent.DESELECTED);
            }
        } 
        else if (e.getSource() == selectAllBox) 
        {
            if (selectAllBox.getState()) 
            {
                previousSelection = list.getSelectedIndexes();
                
                // Set all the selections
                for (int i=0; i<n; i++) 
                {
                    setItemSelected(list, i, true);
                    fireItemEvent(new Integer(i), ItemEvent.SELECTED);
                }
                
                // And the All selection
                fireItemEvent("All", ItemEvent.SELECTED);
            } 
            else 
            {
                // Deselect all
                for (int i=0; i<n; i++)
                    setItemSelected(list, i, false);
                
                // Restore previous selection
                if (previousSelection != null) 
                {
                    for (int i=0; i<previousSelection.length; i++)
                        setItemSelected(list, previousSelection[i], true);
                }
                
                // Alert the listeners for all the list selections
                for (int i=0; i<n; i++) 
                {
                    if (list.isIndexSelected(i))
                        fireItemEvent(new Integer(i), ItemEvent.SELECTED);
                    else
                        fireItemEvent(new Integer(i), ItemEvent.DESELECTED);
                }
                
                // And the All selection
                fireItemEvent("All", ItemEvent.DESELECTED);
                
            }
        }
    }
    
    
    
    public void requestFocus()
    {
        list.requestFocus();
    }
    
    
    public void setEnabled(boolean val)
    {
        list.setEnabled(val);
        selectAllBox.setEnabled(val);
    }
    
    
    
    // ======================
    // Private Methods
    // ======================
    //
    private void setItemSelected(PaddedList pl, int i, boolean selected)
    {
        if (pl.isIndexSelected(i) != selected)
        {
            // toggle only on change
            if (selected)
                pl.select(i);
            else
                pl.deselect(i);
        }
    }
    
    
    
    
    
    private void fireItemEvent(Object item, int stateChange)
    {
        if (!(itemListeners.isEmpty()))
        {
            ItemEvent ne;
            ne = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, item, stateChange);
            
            for (int i=0; i < itemListeners.size(); i++)
                ((ItemListener) itemListeners.elementAt(i)).itemStateChanged(ne);
        }
    }
    
    
    
    private void layoutComponents()
    {
        // Add list
        GridBagConstraints c = new GridBagConstraints();
        // Same row as following component, so don't use REMAINDER
        c.gridwidth = GridBagConstraints.RELATIVE;
        c.weightx = 1;
        c.weighty = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(list, c);
        add(list);
        
        if (getItemCount() > 1) 
        {
            // Add All checkbox
            GridBagConstraints c2 = new GridBagConstraints();
            
            // Last component in row
            c2.gridwidth = GridBagConstraints.REMAINDER;
            c2.anchor = GridBagConstraints.SOUTHWEST;
            layout.setConstraints(selectAllBox, c2);
            add(selectAllBox);
            
            // Enable choices to be made
            list.setEnabled(true);
            
        } 
        else if (getItemCount() == 1)  
        {
            // Only one item so select it and disable
            setItemSelected(list, 0, true);
            list.setEnabled(false);
        } 
        else 
        {
            // Nothing to select - disable the List
            list.setEnabled(false);
        }
    }
}
