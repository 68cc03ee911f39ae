package unnamed;

//========================================================================
/**   The class represents a line from one end point to the other. */

public class LineSegment
{
  /* X coordinate of the first end point.
  */       
  public int x1;
  
  /* Y coordinate of the first end point.
  */ 
  public int y1;
  
  /* X coordinate of the second end point.
  */      
  public int x2;
  
  /* Y coordinate of the second end point.
  */       
  public int y2;


}/*class LineSegment*/
