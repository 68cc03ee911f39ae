/*
 * Base for panels that draw through drawContent, optionally via an offscreen image, and that read
 * and write their settings by name. Names are looked up in a PropertyRegistry shared by every
 * instance, which yields numeric codes; getPropertyValue and applyProperties act on those codes,
 * and subclasses extend both for their own settings. setValues is the single path for writes:
 * convert, clear the applied flags, apply, then report.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;

/** The BasePanel class starts with the Panel class and adds optional
 * double buffering and name-based value methods whose names are
 * resolved through a registry shared by all instances. */

public abstract class BasePanel extends Panel {
	public boolean doubleBuffer = false;
	public Image offscreenImage;
	/**
	 * Size the current offscreen image was created for, used to tell when it must be replaced.
	 */
	public int bufferWidth;
	public int bufferHeight;
	public Graphics offscreenGraphics;

	public void repaintAll() {
		repaintRect(new Rectangle(0, 0, getSize().width, getSize().height));
	}

	// (Re)creates the offscreen buffer when the panel size has changed
	private void ensureBuffer() {
		Dimension sz = getSize();
		// A panel not yet laid out can have zero size; the buffer is kept at least 1 by 1 pixel.
		if (sz.width < 1)
			sz.width = 1;
		if (sz.height < 1)
			sz.height = 1;
		// The image is reused while the size is unchanged, so only a resize creates a new buffer.
		if (offscreenImage != null && bufferWidth == sz.width && bufferHeight == sz.height)
			return;
		offscreenImage = createImage(sz.width, sz.height);
		// createImage can return null, for example before the panel has a peer; the old sizes are
		// then left as they were and paint falls back to drawing directly.
		if (offscreenImage == null) { return; }
		bufferWidth = sz.width;
		bufferHeight = sz.height;
		offscreenGraphics = offscreenImage.getGraphics();
	}

	public void setDoubleBuffer(boolean b) { doubleBuffer = b; }
	public boolean isDoubleBuffer() { return doubleBuffer; }

	/**
	 * Skips AWT's default clear-then-paint, so with double buffering the screen is replaced in one
	 * drawImage without flicker; drawContent must therefore cover the whole area it repaints.
	 */
	public void update(Graphics g) { paint(g); }

	public void paint(Graphics g) {
		if (!doubleBuffer) {
			drawContent(g, g.getClipBounds());
		}
		else {
			ensureBuffer();
			if (offscreenImage == null)
				drawContent(g, g.getClipBounds());
			else {
				// The screen clip is passed along but the whole buffer is copied, so areas outside
				// the clip show what the buffer held from earlier paints.
				drawContent(offscreenGraphics, g.getClipBounds());
				g.drawImage(offscreenImage, 0, 0, this);
			}
		}
	}

	public abstract void drawContent(Graphics g, Rectangle repaintRect);

	public void repaintRect(Rectangle r) {
		// Asks AWT to repaint within 30 milliseconds; several requests in that time may be merged
		// into one paint.
		repaint(30, r.x, r.y, r.width, r.height);
		return;
	}

	public static PropertyRegistry sharedResources;

	public PropertyRegistry resources;

	/**
	 * Synchronized so panels built on different threads still end up with one registry.
	 */
	private static synchronized void initShared() {
		if (sharedResources != null)
			return;
		sharedResources = new PropertyRegistry();
	}

	public BasePanel() {
		super();
		BasePanel.initShared();
		// Every instance points at the same registry object.
		resources = sharedResources;
	}

	public void applyFont(Font f) { super.setFont(f); }

	public void applyBackground(Color c) { super.setBackground(c); }

	/** Apply the background (code 1), foreground (code 2) and font (code 3)
	 * entries of the list to this panel and mark them as applied */
	public void applyProperties(PropertyList prop) {
		int size;
		int i;
		size = prop.getSize();
		for (i = 0; i < size; i++) {
			ChangeRecord entry;
			entry = prop.entryAt(i);
			if (entry.code==1) {
				setBackground((Color) entry.value);
				// Setting applied marks the entry as applied; setValues cleared it
				// beforehand and warns about entries still false afterwards. Values are cast
				// unchecked, so a code 1 entry holding a non-Color throws ClassCastException.
				entry.applied = true;
			}
			if (entry.code==2) {
				setForeground((Color) entry.value);
				entry.applied = true;
			}
			if (entry.code==3) {
				setFont((Font) entry.value);
				entry.applied = true;
			}
		}
	}

	/** Subclasses override this method and chain back to it with
	 * <code>super.getPropertyValue(resource)</code>. */
	public Object getPropertyValue(int resource) {
		// Unknown codes give null, so an overriding method can handle its own codes first and pass
		// the rest here.
		switch (resource) {
		case 1:
			return getBackground();

		case 2:
			return getForeground();

		case 3:
			return getFont();

		default:
			return null;
		}
	}

	/** Get integer-valued resource.  This method returns -1 if the
	 * resource is not an Integer. */
	public int getIntValue(String name) {
		// -1 comes back both for an unknown name and for a non-Integer value, so it can't be told
		// apart from a stored -1.
		Object value = getValue(name);
		if (value instanceof Integer)
			return ((Integer)value).intValue();
		else
			warn("getIntValue: " + name + " is not an Integer type");
		return -1;
	}

	/** Get resource's current value.  This method looks the name up in
	 * the registry and uses <code>getPropertyValue</code> with the
	 * entry's code. */
	public Object getValue(String name) {
		ChangeRecord entry = resources.getEntry(name);
		if (entry == null) {
			warn("getValue(): Unknown resource " + name);
			return null;
		}
		else {
			// The result is the panel's live value, not a value stored in the registry entry.
			return getPropertyValue(entry.code);
		}
	}

	public void setBoolean(String name, boolean value) {
		setValue(name, new Boolean(value));
		return;
	}

	public void setValue(String name, Object value) {
		// create array list with one entry from name, value
		PropertyList array = new PropertyList();
		// A one-entry list goes through the same conversion, apply and reporting steps as
		// setValues.
		array.put(name, value);
		setValues(array);
		return;
	}

	/** Set resources' current values.  The entries are converted through
	 * the registry, applied, and a warning is issued for each entry that
	 * could not be converted or was never applied. */
	public void setValues(PropertyList array) {
		int i;
		// convert each to appropriate type
		resources.convertAll(array);
		// Conversion has already run here; it must come before anything reads an entry's code or
		// converted flag.
		int size = array.getSize();
		for (i = 0; i < size; i++) {
			ChangeRecord entry = array.entryAt(i);
			// Applied is cleared first so that only entries marked by applyProperties, including a
			// subclass override of it, count as applied.
			entry.applied = false;
		}
		// apply_values
		applyProperties(array);
		// report result
		int size2 = array.getSize();
		for (i = 0; i < size2; i++) {
			ChangeRecord arrayItem = array.entryAt(i);
			// An entry that failed conversion is reported as such and not also as never applied.
			if ( ! arrayItem.converted)
				warn("setValues(): conversion failed for " + arrayItem.name);
			else if ( ! arrayItem.applied)
				warn("setValues(): " + arrayItem.name + " was never applied");
		}
		return;
	}

	/** Issue warning about improper use of Widget. */
	public void warn(String msg) {
		System.out.println(this.getClass() + ": warning: " + msg);
		return;
	}

}
