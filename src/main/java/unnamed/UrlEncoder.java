package unnamed;

import java.net.URLEncoder;

public class UrlEncoder
{
    
    //  This encodes the input url string following these rules:
    //      1) the basic alphanumerics are not converted as per URLEncocder.encode()
    //      2) the other high-bit ascii characters are converted to proper hex ASCII strings
    //         by doing equivalent of a "%41" in original URL string = "A"
    //
    
    public static String    encode(String url)
    {
        String             encodedURL = new String();
        
        
        for( int i=0; i<url.length(); i++)
        {
            String s = url.substring(i,i+1);
            byte[] buff = s.getBytes();
            
            
            for(int j=0; j< buff.length; j++)
            {
                // non-positive byte values are shifted into the high-ascii range
                int v;
                
                if ((int)buff[j] > 0)
                    v = (int)buff[j];
                else
                    v = (int)buff[j] + 256;
                
                if (v < 0x80)
                {
                    // plain ascii characters are encoded by URLEncoder.encode
                    String tmp = new String(buff, j, 1);
                    encodedURL += URLEncoder.encode(tmp);
                }
                else
                    encodedURL += "%" + Integer.toHexString( v );        // convert high-ascii to ASCIIHex string
            }
        }
        
        return encodedURL;
    }
}
