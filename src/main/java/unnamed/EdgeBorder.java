/*
 * Canvas that draws one side of a bevelled frame: it fills itself with a single color chosen from
 * its side and the inverted flag, and its preferred size fixes only the thickness across that
 * side. BorderPanel creates four of these around its center component, and the North and South
 * edges draw extra strokes at one end.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class EdgeBorder extends Canvas {
	public final static Color WHITE = Color.white;
	public final static Color BLACK = Color.black;

	public String side;
	public Color color;
	public Dimension preferredSize;
	public int thickness;

	/**
	 *
	 * @param side java.lang.String
	 * @param thickness int
	 * @param inverted boolean
	 */
	public EdgeBorder(String side, int thickness, boolean inverted) {
		/** Each edge has a String identity that specifies which edge to draw,
		    and an int that specifies the thickness of the edge, and a boolean
		    flag that specifies whether the edge should be inverted */
		this.side = side;
		this.thickness = thickness;

		/** Each edge sets its color and size based on its String identity
		    and the inverted flag */
		
		if (side == "North") {
			// Inverted makes North and West white and East and South black; non-inverted swaps
			// them.
			color = inverted ? WHITE : BLACK;
			// Only the height matters for a North or South edge; BorderLayout stretches such edges
			// to the container's width.
			preferredSize = new Dimension(0, thickness);
		}
		else if (side == "East") {
			color = inverted ? BLACK : WHITE;
			preferredSize = new Dimension(thickness, 0);
		}
		else if (side == "South") {
			color = inverted ? BLACK : WHITE;
			preferredSize = new Dimension(0, thickness);
		}
		else if (side == "West") {
			color = inverted ? WHITE : BLACK;
			preferredSize = new Dimension(thickness, 0);
		}
		repaint();
	}

	public void paint(Graphics g) {
		Dimension size = getSize();
		int width = size.width; int height = size.height;
		int i = 0;
		g.setColor(color);
		// The edge is first painted as a solid block; the loops below draw over part of it.
		g.fillRect(0, 0, width, height);
		if (side == "North") {
			g.setColor(BLACK);
			// Row i gets a black segment over its last i + 1 pixels; with thickness 3 that is 1, 2
			// and 3 pixels, a triangular right end where the East edge meets it.
			for (i = 0; i < thickness; i++) {
				// draw a line from (width - i - 1, i) to (width - 1, i)
				g.drawLine(width - (i+1), i, width - 1, i);
			}
		}
		else if (side == "South") {
			g.setColor(WHITE);
			for (i = 0; i < thickness; i++) {
				// draw a line from (i, height - i - 1) to (i, height - thickness - 1)
				g.drawLine(i, height - i - 1, i, height - thickness - 1);
			}
		}
		return;
	}

	public Dimension getPreferredSize() {
		// Null when side was none of the four names, since the constructor then sets no size.
		return preferredSize;
	}
}
