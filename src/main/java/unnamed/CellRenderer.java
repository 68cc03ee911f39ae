/*
 * Paints one text cell: its background (the selection colour when the row is selected), its
 * image, its text at the left and its border lines. The grid sets grid, value and text before
 * it measures or paints; subclasses paint other kinds of cells.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

//=============================================================================================
public class CellRenderer
{
public TableBase grid;
public CellValue value;
public String text;
public Image icon;
public int iconWidth;
public int iconHeight;

//---------------------------------------------------------------------------------------------
public void setIconSource (IconSource source)
{
  if (source == null) {
    icon = null;
    iconWidth = 0;
    iconHeight = 0;
  }
  else {
    icon = source.image;
    iconWidth = source.width;
    iconHeight = source.height;
  }
}
//---------------------------------------------------------------------------------------------
public Object getValue ()
{
  return (value);
}
//---------------------------------------------------------------------------------------------
/* A text cell can be narrowed down to nothing; its text is clipped. */
public int getMinimumWidth (TableBase grid, CellHandle cellHandle, CellValue set, int fontHeight)
{
  return (0);
}
//---------------------------------------------------------------------------------------------
public int getPreferredWidth (TableBase grid, CellHandle cellHandle, CellValue set, int fontHeight)
{
  int width = iconWidth + 8;
  if (text != null)
    width += grid.getFontMetrics(grid.font).stringWidth(text);
  return (width);
}
//---------------------------------------------------------------------------------------------
public void paintCell (PaintContext context)
{
  Graphics g = context.graphics;
  Rectangle clip = context.clip;
  Rectangle r = context.cellBounds;
  Rectangle textRect = new Rectangle(r);
  int right = r.x + r.width - 1;
  int bottom = r.y + r.height - 1;

  g.setColor(context.selected ? context.selectedBackground : value.background);
  g.fillRect(clip.x, clip.y, clip.width, clip.height);
  if (icon != null) {
    PaintUtil.drawIcon(g, icon, grid, iconWidth, iconHeight, 6, r, clip);
    textRect.x += iconWidth + 2;
    textRect.width -= iconWidth + 2;
  }
  if (text != null) {
    g.setColor(context.selected ? context.selectedForeground : context.foreground);
    PaintUtil.drawText(g, text, grid.font, 6, textRect, clip);
  }
  g.setColor(Color.gray);
  if ((value.borders & 1) != 0)
    g.drawLine(r.x, r.y, right, r.y);
  if ((value.borders & 2) != 0)
    g.drawLine(right, r.y, right, bottom);
  if ((value.borders & 4) != 0)
    g.drawLine(r.x, bottom, right, bottom);
  if ((value.borders & 8) != 0)
    g.drawLine(r.x, r.y, r.x, bottom);
}
//=============================================================================================
}/*CellRenderer*/
