/*
 * Panel that puts a text label above a given component, using BorderLayout's North and Center
 * regions.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Label;
import java.awt.Panel;

public class LabeledPanel2 extends Panel {

	public LabeledPanel2(String label, Component component) {
		setLayout(new BorderLayout());
		add("North", new Label(label));
		add("Center", component);
	}
}
