/*
 * The value of one cell: its text, image, kind (0 an icon cell that the tree paints, 1 a text
 * cell), background and border lines, and the width it needs, measured once until reset.
 */
package unnamed;

import java.awt.Color;

//=========================================================================
public class CellValue
{
public int column;
public String text;
public IconSource icon;
public int kind;
public Color background;
public int borders;       /* Bits: 1 top, 2 right, 4 bottom, 8 left line. */
public int width;         /* Width needed, or -1 when not measured. */

//-----------------------------------------------------------------------
public CellValue (CellValue item, int column)
{
  this.column = column;
  text = item.text;
  icon = item.icon;
  kind = item.kind;
  background = item.background;
  borders = item.borders;
  width = -1;
}
//-----------------------------------------------------------------------
public CellValue ()
{
  column = -1;
  kind = 1;
  background = Color.white;
  width = -1;
}
//-----------------------------------------------------------------------
public IconSource getIcon ()
{
  return (icon);
}
//-----------------------------------------------------------------------
public int getColumn ()
{
  return (column);
}
//-----------------------------------------------------------------------
/* Drops the measured width, so that it is measured again. */
public void reset ()
{
  width = -1;
}
//=========================================================================
}/* CellValue */
