/*
 * Turns a color name, ignoring case, into one of the predefined AWT Color constants; an
 * unrecognised name leaves color null, which getColor then returns.
 */
package unnamed;

import java.awt.Color;

public class ColorParser {
	public Color color;
	/**
	 * 
	 * @param c java.lang.String
	 */
	public ColorParser(String c) {
		// Names are compared whole and case-insensitively, so "DARKGRAY" matches but "dark gray"
		// does not; a null argument throws NullPointerException.
		if(c.equalsIgnoreCase("white"))
			color = Color.white;
		if(c.equalsIgnoreCase("red"))
			color = Color.red;
		if(c.equalsIgnoreCase("orange"))
			color = Color.orange;
		if(c.equalsIgnoreCase("blue"))
			color = Color.blue;
		if(c.equalsIgnoreCase("green"))
			color = Color.green;
		if(c.equalsIgnoreCase("yellow"))
			color = Color.yellow;
		if(c.equalsIgnoreCase("cyan"))
			color = Color.cyan;
		if(c.equalsIgnoreCase("magenta"))
			color = Color.magenta;
		if(c.equalsIgnoreCase("darkGray"))
			color = Color.darkGray;
		if(c.equalsIgnoreCase("gray"))
			color = Color.gray;
		if(c.equalsIgnoreCase("lightGray"))
			color = Color.lightGray;
		if(c.equalsIgnoreCase("pink"))
			color = Color.pink;
		if(c.equalsIgnoreCase("black"))
			color = Color.black;
	}
	
	/**
	 * 
	 * @return java.awt.Color
	 */
	public Color getColor() {
		return color;
	}
}
