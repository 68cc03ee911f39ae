/*
 * Builds an AWT image from rows of text in which each character picks a pixel color from colorMap.
 * The usual order is setSize, optional mapColor calls, startNewImage, one addRow per row from top
 * to bottom, then toImage; the pixel array and the row counter are shared state, and every method
 * is synchronized on the builder.
 */
package unnamed;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;

public class ImageBuilder {
	public int rowIndex;
	public int width = 0;
	public int height = 0;
	public int[] colorMap;
	public int[] pixels = null;

	public ImageBuilder() {
		super();
		rowIndex = 0;
		// One ARGB value per character code below 256; characters not mapped here or through
		// mapColor give 0.
		colorMap = new int[256];
		colorMap[' '] = 0x00000000;
		colorMap['W'] = 0xFFFFFFFF;
		colorMap['K'] = 0xFF000000;
		colorMap['R'] = 0xFFFF0000;
		colorMap['G'] = 0xFF00FF00;
		colorMap['B'] = 0xFF0000FF;
	}

	public synchronized void startNewImage() {
		// A fresh array clears the pixels of any earlier image of the same size.
		if (width != 0 && height != 0)
			pixels = new int[width * height];
		rowIndex = 0;
	}

	public synchronized Image toImage(Component host) {
		if (pixels == null)
			return null;
		else
			return host.createImage(
					new MemoryImageSource(width, height, pixels, 0, width));
	}

	public synchronized void mapColor(char c, int color) {
		if (c >= 256)
			return;
		// Characters outside the table are ignored rather than stored.
		colorMap[c] = color;
	}

	public synchronized void setSize(int w, int h) {
		// The same size keeps the existing pixel array and its contents.
		if (w == width && h == height)
			return;
		width = w;
		height = h;
		if (w == 0 && h == 0)
			pixels = null;
		else
			pixels = new int[w * h];
	}

	public synchronized void addRow(String row) {
		// rowIndex advances even when setRow rejects the row.
		setRow(rowIndex++, row);
	}

	// Each character of the row is mapped to a pixel color through colorMap; one outside the
	// table, from code 256 up, gives 0 like an unmapped one
	public synchronized void setRow(int r, String row) {
		// A row whose length differs from width is skipped without error.
		if (row.length() != width)
			return;
		// Rows are stored one after another, so with width 4 row 2 starts at index 8; the row
		// number must be below height.
		int off = r*width;
		for (int x = 0; x < width; x++)
			pixels[x+off] = (row.charAt(x) < 256) ? colorMap[row.charAt(x)] : 0;
	}
}
