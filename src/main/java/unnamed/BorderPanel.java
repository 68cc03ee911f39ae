/*
 * Wraps one component in a BorderLayout with an EdgeBorder on each side, each of that thickness and
 * colored by the inverted flag. Only the add method places the borders, so children must go
 * through it to get a frame.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Panel;

/**
 * A panel that surrounds a component with bevelled edges of a specified
 * thickness on each of its four sides, in either inverted or non-inverted format.
 *
 */
public class BorderPanel extends Panel {

	public BorderLayout layout;
	public int thickness;
	public boolean inverted;

	/**
	 * Creates a border panel with an edge thickness of 2 and the inverted flag set.
	 *
	 */
	public BorderPanel() {
		this(2, true);
	}

	/**
	 * Creates a border panel with the given edge thickness and inverted flag.
	 *
	 * @param thickness int
	 * @param inverted boolean
	 */
	public BorderPanel(int thickness, boolean inverted) {
		this.thickness = thickness;
		this.inverted = inverted;
		layout = new BorderLayout();
		// Zero gaps keep the edges flush against the center component.
		layout.setHgap(0);
		layout.setVgap(0);
		setLayout(layout);
	}

	/**
	 *
	 * @param c java.awt.Component
	 */
	public Component add(Component c) {
		// The center component is added first and its result returned; each call also creates four
		// new edge canvases.
		Component result = add("Center", c);
		add("North", new EdgeBorder("North", thickness, inverted));
		add("East", new EdgeBorder("East", thickness, inverted));
		add("South", new EdgeBorder("South", thickness, inverted));
		add("West", new EdgeBorder("West", thickness, inverted));
		return result;
	}
}
