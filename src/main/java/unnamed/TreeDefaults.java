/*
 * Registers the tree-specific named settings on construction, each paired with a numeric key and a
 * type code.
 */
package unnamed;

//=========================================================================
public class TreeDefaults extends DefaultsBase
{
public TreeDefaults () 
{
  register("connectingLineColor", 169, 5);
  register("levelSpacing", 170, 1);
  register("plusMinusColor", 171, 5);
  register("rowExpands", 269, 3);
  register("rowIsExpanded", 270, 3);
  register("rowLevel", 271, 1);
}
//=========================================================================
}/* class TreeDefaults */
