package unnamed;

//=============================================================================================
public interface RowComparator
{
  /**
   * Compare two objects. Return an integer<0 if obj1 < obj2
   * 0 if equal and an integer>0 if obj1>obj2
   */
  public int compare (Object object1, Object object2);

//=============================================================================================
}/*RowComparator*/
