/*
 * An AWT list that reports its minimum, preferred and maximum heights enlarged by a shared static
 * padding, so layouts give it room beyond its rows.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.List;

public class PaddedList extends List 
{
    /**
     * Static, so a change applies to the later size queries of every instance.
     */
    public static int padding = 4;
    
    
    public PaddedList(int rows) 
    {
        super(rows);
    }
    
    
    public Dimension getMinimumSize()
    {
        Dimension d = super.getMinimumSize();
        d.height += padding;
        return d;
    }
    
    
    public Dimension getPreferredSize()
    {
        Dimension d = super.getPreferredSize();
        d.height += padding;
        return d;
    }
    
    
    public Dimension getMaximumSize()
    {
        Dimension d = super.getMaximumSize();
        d.height += padding;
        return d;
    }
}
