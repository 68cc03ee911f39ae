/*
 * Looks up parameters in an '&'-separated string of name=value pairs, rescanning the stored text
 * on every call; nothing is parsed or cached at construction.
 */
package unnamed;

import java.util.StringTokenizer;

public class QueryString 
{
    public String query = null;
    
    public QueryString(String strQuery)
    {
        this.query = strQuery;
    }
    
    public String   getParameter(String name)
    {
        StringTokenizer qsTokenizer = new StringTokenizer(this.query,"&", false);
        
        while(qsTokenizer.hasMoreTokens())
        {
            String     key =  null;
            StringTokenizer pairTokenizer = new StringTokenizer(qsTokenizer.nextToken(), "=",false);
            
            if (pairTokenizer.hasMoreTokens())
                key = pairTokenizer.nextToken();
            
            // The first matching pair wins, so "a=1&a=2" yields "1" for a; a bare name such as
            // "debug" yields "1".
            if (key.equals(name))
            {
                if (pairTokenizer.hasMoreTokens())
                    return(new String(pairTokenizer.nextToken()));
                else
                    return(new String("1")); 
            }
        }
        return null;
    }
    
    
    public String toString()
    {
        String s = new String();

        // Each pair is followed by a comma, so "a=1&b" becomes "a=1,b,".
        StringTokenizer qsTokenizer = new StringTokenizer(this.query,"&", false);
        while(qsTokenizer.hasMoreTokens())
            s += qsTokenizer.nextToken() + ",";

        return s;
    }
}
