package unnamed;

import java.awt.Image;

public class IconInfo 
{
  public boolean enabled;
  public Image icon;
  public boolean visible;
  public int row;
  public String label;
  public Object userData;
}
