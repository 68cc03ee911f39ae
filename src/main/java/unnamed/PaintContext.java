/*
 * Mutable bag of per-call state handed to a cell painter: graphics, clip, cell bounds, region,
 * row, colors and selection.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class PaintContext
{
  public TableBase grid;
  public Graphics graphics;
  public int gridStyle;
  public Color foreground;
  public Color selectedBackground;
  public Color selectedForeground;
  public boolean selected;
  public Rectangle clip;
  public Rectangle cellBounds;
  public int region;
  public int row;
  public int spacing;
  public int iconHeight;
  public int minWidth;
}
