package unnamed;

import java.util.StringTokenizer;

public class QueryString 
{
    public String query = null;
    
    public QueryString(String strQuery)
    {
        this.query = strQuery;
    }
    
    public String   getParameter(String select)
    {
        StringTokenizer qsTokenizer = new StringTokenizer(this.query,"&", false);
        
        while(qsTokenizer.hasMoreTokens())
        {
            String     strToken =  null;
            StringTokenizer tokenToken = new StringTokenizer(qsTokenizer.nextToken(), "=",false);
            
            if (tokenToken.hasMoreTokens())
                strToken = tokenToken.nextToken();
            
            if (strToken.equals(select))
            {
                if (tokenToken.hasMoreTokens())
                    return(new String(tokenToken.nextToken()));
                else
                    return(new String("1")); 
            }
        }
        return null;
    }
    
    
    public String toString()
    {
        String s = new String();

        StringTokenizer qsTokenizer = new StringTokenizer(this.query,"&", false);
        while(qsTokenizer.hasMoreTokens())
            s += qsTokenizer.nextToken() + ",";

        return s;
    }
}
