package unnamed;

//========================================================================
/**   The class represents the margins around a grid. */

public class GridInsets
{
  /* Space on the top of a grid display component.
  */       
  public int top;
  
  /* Space on the left of a grid display component.
  */ 
  public int left;
  
  /* Space on the bottom of a grid display component.
  */      
  public int bottom;
  
  /* Space on the right of a grid display component.
  */       
  public int right;


}/*class GridInsets*/
