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
	public Component labelComponent;

	public int topMargin;
	public int bottomMargin;
	public int leftMargin;
	public int rightMargin;

	public Image image;
	public int imageWidth;
	public int imageHeight;
	public Image hoverImage;
	public int hoverImageWidth;
	public int hoverImageHeight;
	public int maxWidth;
	public int maxHeight;

	public Font font;
	public int textWidth;
	public int textHeight;

	public boolean flag;

	public int offsetX;
	public int offsetY;

	/**
	 * Starts at -1 from the constructor; nothing in this class changes it.
	 */
	public int index;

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
		flag = false;

		maxWidth = 0;
		maxHeight = 0;
		index = -1;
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
		// For example an image of 16x20 and a hover image of 18x12 give maxWidth 18 and maxHeight
		// 20; on a tie the hover value is taken, which is the same number.
		if (imageWidth > hoverImageWidth)
			maxWidth = imageWidth;
		else
			maxWidth = hoverImageWidth;
		if (imageHeight > hoverImageHeight)
			maxHeight = imageHeight;
		else
			maxHeight = hoverImageHeight;
	}

	public void setImage(Image i) {
		image = i;
		// Clearing the image zeroes its size, so updateMaxSize then follows the hover image alone.
		if (image == null) {
			imageWidth = 0;
			imageHeight = 0;
		} else {
			Dimension size = PaintUtil.getImageSize(image, host);
			imageWidth = size.width;
			imageHeight = size.height;
		}
		updateMaxSize();
	}

	public void setHoverImage(Image i) {
		hoverImage = i;
		if (hoverImage == null) {
			hoverImageWidth = 0;
			hoverImageHeight = 0;
		} else {
			Dimension size = PaintUtil.getImageSize(hoverImage, host);
			hoverImageWidth = size.width;
			hoverImageHeight = size.height;
		}
		updateMaxSize();
	}
}
