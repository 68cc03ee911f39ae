/*
 * Contract for a tabbed container: adding named components, counting them, looking tabs up by
 * index, moving the selection and registering TabListener2 callbacks; TabbedPanel implements it.
 */
package unnamed;

import java.awt.Component;

public interface TabContainer
{
    public Component add(String name, Component comp);

    public int getComponentCount();

    public String getTabLabel(int index);

    public int indexOf(Component component);

    public Component getTab(int index);

    public void selectFirstTab();

    public void selectPrevious();

    public void selectNext();

    public Component getSelectedTab();

    public void setEnabled(boolean enabled);

    public void addTabListener(TabListener2 listener);
}
