package unnamed;

//=========================================================================
public class TreeDefaults extends DefaultsBase
{
public TreeDefaults () 
{
  addProperty("connectingLineColor", 169, 5);
  addProperty("levelSpacing", 170, 1);
  addProperty("plusMinusColor", 171, 5);
  addProperty("rowExpands", 269, 3);
  addProperty("rowIsExpanded", 270, 3);
  addProperty("rowLevel", 271, 1);
}
//=========================================================================
}/* class TreeDefaults */
