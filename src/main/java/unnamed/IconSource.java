/*
 * An image shown in a cell, with its size measured once when the cell gets it.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;

//=========================================================================
public class IconSource
{
public Image image;
public int width;
public int height;

//-----------------------------------------------------------------------
public IconSource (Image image, Component observer)
{
  Dimension size = PaintUtil.getImageSize(image, observer);
  this.image = image;
  width = size.width;
  height = size.height;
}
//=========================================================================
}/* IconSource */
