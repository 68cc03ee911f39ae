/*
 * TabPanel's rule for tab values set through the panel: with a "tab" key only the named tab
 * changes, without one every tab does.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.Panel;

import org.junit.Test;

public class TabPanelTest {

	@Test
	public void tabValuesGoToTheNamedTabOrToAll() {
		TabPanel panel = new TabPanel();
		panel.addTab("1", "One", null, new Panel());
		panel.addTab("2", "Two", null, new Panel());
		PropertyList values = new PropertyList();
		values.put("tab", "2");
		values.put("tabLabel", "Second");
		panel.setValues2(values);
		assertEquals("One", panel.getTabValue2("1", "tabLabel"));
		assertEquals("Second", panel.getTabValue2("2", "tabLabel"));

		panel.setValue("tabLabel", "Same");
		assertEquals("Same", panel.getTabValue2("1", "tabLabel"));
		assertEquals("Same", panel.getTabValue2("2", "tabLabel"));
	}
}
