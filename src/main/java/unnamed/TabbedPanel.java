/*
 * Wraps a TabPanel in a BorderLayout panel and exposes it through the TabContainer interface,
 * using 1-based tab numbers as the tab keys. Tabs added here get keys "1", "2" and so on;
 * selection changes come back from the TabPanel through onTabSelected, which records the selected
 * number and forwards PanelFocusEvent notices to registered TabListener2 objects. selectedIndex is
 * the only selection state kept here and is changed only in onTabSelected.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Panel;
import java.util.Vector;

public class TabbedPanel extends Panel implements TabContainer, TabListener
{
    public TabPanel tabControl;
    public Vector listeners;
    public int selectedIndex;

    public TabbedPanel()
    {
        Font font = new Font("SansSerif", Font.PLAIN, 12);
        PropertyList values = new PropertyList();

        setLayout(new BorderLayout());
        listeners = new Vector();
        selectedIndex = -1;

        tabControl = new TabPanel();

        values.reset();
        // The settings are gathered in one list and passed in a single setValues call.
        values.putInt("marginWidth", 4);
        values.putInt("tabsPerRow", 0);
        values.put("font", font);
        tabControl.setValues(values);

        super.add("Center", tabControl);

        // Registering once the panel is built means selection events from now on arrive in
        // onTabSelected.
        tabControl.addListener(this);
    }

    public Component add(String name, Component comp)
    {
        int tabCount = (Integer) tabControl.getValue("tabCount");
        // Keys are one past the current count, so with three tabs the new tab gets key "4".
        Integer tabKey = new Integer(tabCount + 1);

        tabControl.addTab(tabKey.toString(), name, null, comp);
        return comp;
    }

    public int getComponentCount()
    {
        // AWT counts the real children (the tab control) under its tree lock; callers of the deck get the tabs.
        if (Thread.holdsLock(getTreeLock()))
            return super.getComponentCount();
        return ((Integer) tabControl.getValue("tabCount")).intValue();
    }

    public String getTabLabel(int index)
    {
        Integer tabKey = new Integer(index);

        return (String) tabControl.getTabValue(tabKey.toString(), "tabLabel");
    }

    public Component getTab(int index)
    {
        // Tab numbers are 1-based while child components are 0-based, so tab 1 is child 0.
        return tabControl.getComponent(index - 1);
    }

    public void selectFirstTab()
    {
        Integer tabKey = new Integer(1);

        tabControl.selectTab(tabKey.toString());
    }

    public void selectPrevious()
    {
        // Steps back by one from the panel's active tab number, but not below 0.
        int i = ((Integer) tabControl.getValue("activeTabNum")).intValue();

        if (i > 0)
            i--;

        tabControl.selectTabAt(i, false);
    }

    public void selectNext()
    {
        int tabCount = ((Integer) tabControl.getValue("tabCount")).intValue();
        int i = ((Integer) tabControl.getValue("activeTabNum")).intValue();

        if (i < tabCount - 1)
            i++;

        tabControl.selectTabAt(i, false);
    }

    public void selectTab(int index)
    {
        // Converts the 1-based number to the 0-based position selectTabAt takes, so selectTab(2)
        // selects position 1.
        tabControl.selectTabAt(index - 1, false);
    }

    public Component getSelectedTab()
    {
        if (selectedIndex == -1 || selectedIndex > getComponentCount())
            return null;

        return getTab(selectedIndex);
    }

    public int indexOf(Component comp)
    {
        // The 1-based number of comp's tab; for a component on no tab (such as null) the selected
        // number, or 0 when nothing has been selected.
        for (int i = 1; i <= getComponentCount(); i++)
            if (getTab(i) == comp)
                return i;

        return selectedIndex == -1 ? 0 : selectedIndex;
    }

    public void onTabSelected(TabEvent evt)
    {
        if (evt == null) return;

        // Tab names are parsed as integers, which holds for keys made by add; a non-numeric name
        // throws NumberFormatException.
        int i = new Integer(evt.getTabName()).intValue();

        // Re-selecting the current tab sends no events.
        if (i == selectedIndex) return;

        // No notice for the previous tab on the very first selection, since selectedIndex is -1
        // then.
        if (selectedIndex != -1)
        {
            PanelFocusEvent e2 = new PanelFocusEvent(this, 1, selectedIndex);

            fireTabEvent(e2);

            // A listener that consumes the event keeps the previous tab selected
            if (e2.isConsumed())
            {
                i = selectedIndex;

                selectTab(i);
            }
        }

        // Reached in both cases, so after a consumed event this one carries the previous number
        // and selectedIndex is left unchanged.
        fireTabEvent(new PanelFocusEvent(this, 0, i));

        selectedIndex = i;
    }

    public void addTabListener(TabListener2 listener)
    {
        listeners.addElement(listener);
    }

    private void fireTabEvent(PanelFocusEvent evt)
    {
        // Listeners are called in registration order on the calling thread, all with the same
        // event object, so a consume by one is seen by later ones and by onTabSelected.
        for (int i = 0; i < listeners.size(); i++)
        {
            TabListener2 listener = (TabListener2) listeners.elementAt(i);

            listener.tabChanged(evt);
        }
    }
}
