/*
 * Holds one tree row's icon, label, level, expansion flags and attached data.
 */
package unnamed;

import java.awt.Image;

public class IconInfo 
{
  public boolean expanded;
  public Image icon;
  public boolean expands;
  public int level;
  public String label;
  public Object userData;
}
