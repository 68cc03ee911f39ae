/*
 * Static drawing helpers shared by the tab panel and the grid: rectangle tests and clipping,
 * bevelled borders, polygons, line lists, and text and icons placed in a rectangle. The alignment
 * flags of drawText and drawIcon are bits: 1 centres horizontally, 2 puts the item at the left
 * with a 2 pixel margin, 4 centres vertically; without 1 or 2 it sits at the left edge, without
 * 4 at the top.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

public class PaintUtil {
	private static int mode = -1;

	/**
	 * 0 when the toolkit is Sun's, where the grid itself takes the keyboard focus; 1 for other
	 * toolkits, where the cell area takes it.
	 */
	public static int getMode() {
		if (mode < 0) {
			String toolkitName = Toolkit.getDefaultToolkit().getClass().toString();
			mode = (toolkitName.indexOf("sun.awt") != -1) ? 0 : 1;
		}
		return mode;
	}

	/**
	 * Where rect lies against clip: 0 outside it, 1 wholly inside, 2 partly inside.
	 */
	public static int clipState(Rectangle rect, Rectangle clip) {
		if (!rect.intersects(clip))
			return 0;
		if (clip.contains(rect))
			return 1;
		return 2;
	}

	/**
	 * 1 when the two rectangles overlap, 0 when they do not.
	 */
	public static int intersect(Rectangle a, Rectangle b) {
		return a.intersects(b) ? 1 : 0;
	}

	public static Rectangle copy(Rectangle r) {
		return new Rectangle(r);
	}

	/**
	 * Narrows the clip of g to r.
	 */
	public static void clipTo(Graphics g, Rectangle r) {
		g.clipRect(r.x, r.y, r.width, r.height);
	}

	/**
	 * Replaces the clip of g by r.
	 */
	public static void setClip(Graphics g, Rectangle r) {
		g.setClip(r.x, r.y, r.width, r.height);
	}

	/**
	 * Size of an image, waiting for it to load if its size is not known yet; 0 by 0 if it fails.
	 */
	public static Dimension getImageSize(Image image, Component observer) {
		int w = image.getWidth(observer);
		int h = image.getHeight(observer);
		if (w < 0 || h < 0) {
			MediaTracker tracker = new MediaTracker(observer);
			tracker.addImage(image, 0);
			try {
				tracker.waitForID(0);
			} catch (InterruptedException e) {
			}
			w = Math.max(image.getWidth(observer), 0);
			h = Math.max(image.getHeight(observer), 0);
		}
		return new Dimension(w, h);
	}

	/**
	 * A frame of the given thickness around x, y, width, height: top and left in topLeft,
	 * bottom and right in bottomRight.
	 */
	public static void drawBorder(Graphics g, int x, int y, int width, int height, int thickness,
			Color topLeft, Color bottomRight) {
		for (int i = 0; i < thickness; i++) {
			int left = x + i;
			int top = y + i;
			int right = x + width - 1 - i;
			int bottom = y + height - 1 - i;
			g.setColor(topLeft);
			g.drawLine(left, top, right, top);
			g.drawLine(left, top, left, bottom);
			g.setColor(bottomRight);
			g.drawLine(left, bottom, right, bottom);
			g.drawLine(right, top, right, bottom);
		}
	}

	public static void drawPolygon(Graphics g, Point[] points, int count) {
		int[] xs = new int[count];
		int[] ys = new int[count];
		for (int i = 0; i < count; i++) {
			xs[i] = points[i].x;
			ys[i] = points[i].y;
		}
		g.drawPolygon(xs, ys, count);
	}

	public static void fillPolygon(Graphics g, Point[] points, int count) {
		int[] xs = new int[count];
		int[] ys = new int[count];
		for (int i = 0; i < count; i++) {
			xs[i] = points[i].x;
			ys[i] = points[i].y;
		}
		g.fillPolygon(xs, ys, count);
	}

	/**
	 * Draws the first count lines: each from (top, left) to (bottom, right).
	 */
	public static void drawSegments(Graphics g, LineSegment[] lines, int count) {
		for (int i = 0; i < count; i++)
			g.drawLine(lines[i].x1, lines[i].y1, lines[i].x2, lines[i].y2);
	}

	/**
	 * Draws text in the current color, placed in rect by the flags and clipped to rect and clip.
	 */
	public static void drawText(Graphics g, String text, Font font, int flags, Rectangle rect,
			Rectangle clip) {
		Graphics g2 = g.create();
		clipTo(g2, clip);
		clipTo(g2, rect);
		g2.setFont(font);
		FontMetrics metrics = g2.getFontMetrics();
		int x = align(flags, rect.x, rect.width, metrics.stringWidth(text));
		int y = alignV(flags, rect.y, rect.height, metrics.getHeight()) + metrics.getAscent();
		g2.drawString(text, x, y);
		g2.dispose();
	}

	/**
	 * Draws an image of the given size, placed in rect by the flags and clipped to rect and clip.
	 */
	public static void drawIcon(Graphics g, Image image, Component observer, int width, int height,
			int flags, Rectangle rect, Rectangle clip) {
		Graphics g2 = g.create();
		clipTo(g2, clip);
		clipTo(g2, rect);
		g2.drawImage(image, align(flags, rect.x, rect.width, width),
				alignV(flags, rect.y, rect.height, height), width, height, observer);
		g2.dispose();
	}

	private static int align(int flags, int x, int space, int size) {
		if ((flags & 1) != 0)
			return x + (space - size) / 2;
		if ((flags & 2) != 0)
			return x + 2;
		return x;
	}

	private static int alignV(int flags, int y, int space, int size) {
		if ((flags & 4) != 0)
			return y + (space - size) / 2;
		return y;
	}
}
