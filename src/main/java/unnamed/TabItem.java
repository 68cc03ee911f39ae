/*
 * Holds the measurements one tab needs for layout: its text size, taken from the font's metrics,
 * and the sizes of a normal and a hover image, plus the larger of each dimension. Every setter
 * recomputes the sizes that depend on it, so text, font and images may be set in any order and the
 * width and height fields stay current. The host given to the constructor is used only for
 * measuring images.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Toolkit;

public class TabItem {
	public Component host;
	public String name;
	public String text;
	public Component component;

	public int topMargin;
	public int bottomMargin;
	public int leftMargin;
	public int rightMargin;

	public Image icon;
	public int iconWidth;
	public int iconHeight;
	public Image altIcon;
	public int altIconWidth;
	public int altIconHeight;
	public int iconSpaceWidth;
	public int iconSpaceHeight;

	public Font font;
	public int textWidth;
	public int textHeight;

	public boolean firstInRow;

	public int textX;
	public int textY;

	/**
	 * Starts at -1 from the constructor; nothing in this class changes it.
	 */
	public int row;

	/**
	 * The tab's bounds, set by the tab panel's layout.
	 */
	public int x;
	public int y;
	public int width;
	public int height;

	/**
	 * 
	 * @param h java.awt.Component
	 */
	public TabItem(Component h) {
		super();
		host = h;
		leftMargin = 0;
		topMargin = 0;
		rightMargin = 0;
		bottomMargin = 0;

		textWidth = 0;
		textHeight = 0;
		firstInRow = false;

		iconSpaceWidth = 0;
		iconSpaceHeight = 0;
		row = -1;
	}

	public void updateTextSize() {
		// Both text and font are needed; if either is null the size falls back to 0 by 0 rather
		// than keeping an old measurement.
		if (this.text != null && this.font != null) {
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			FontMetrics metrics = toolkit.getFontMetrics(this.font);
			// Height is the font's full line height, whatever the text, while width depends on the
			// characters.
			textHeight = metrics.getHeight();
			textWidth = metrics.stringWidth(this.text);
		} else {
			textWidth = 0;
			textHeight = 0;
		}
	}

	public void setFont(Font f) {
		this.font = f;
		updateTextSize();
	}

	/**
	 * 
	 * @param text java.lang.String
	 */
	public void setText(String text) {
		this.text = text;
		updateTextSize();
	}

	/**
	 * Takes the larger of the image and hover image sizes in each dimension.
	 */
	public void updateMaxSize() {
		// For example an image of 16x20 and a hover image of 18x12 give iconSpaceWidth 18 and iconSpaceHeight
		// 20; on a tie the hover value is taken, which is the same number.
		if (iconWidth > altIconWidth)
			iconSpaceWidth = iconWidth;
		else
			iconSpaceWidth = altIconWidth;
		if (iconHeight > altIconHeight)
			iconSpaceHeight = iconHeight;
		else
			iconSpaceHeight = altIconHeight;
	}

	public void setIcon(Image i) {
		icon = i;
		// Clearing the image zeroes its size, so updateMaxSize then follows the hover image alone.
		if (icon == null) {
			iconWidth = 0;
			iconHeight = 0;
		} else {
			Dimension size = PaintUtil.getImageSize(icon, host);
			iconWidth = size.width;
			iconHeight = size.height;
		}
		updateMaxSize();
	}

	public void setAltIcon(Image i) {
		altIcon = i;
		if (altIcon == null) {
			altIconWidth = 0;
			altIconHeight = 0;
		} else {
			Dimension size = PaintUtil.getImageSize(altIcon, host);
			altIconWidth = size.width;
			altIconHeight = size.height;
		}
		updateMaxSize();
	}
}
