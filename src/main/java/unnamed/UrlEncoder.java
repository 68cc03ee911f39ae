package unnamed;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class UrlEncoder
{
    
    //  This encodes the input url string following these rules:
    //      1) the basic alphanumerics are not converted as per URLEncocder.encode()
    //      2) characters beyond ascii are converted to their UTF-8 bytes, as proper hex ASCII strings
    //         by doing equivalent of a "%41" in original URL string = "A"; a character outside
    //         the basic plane is taken whole, both halves of its surrogate pair together
    //
    
    public static String    encode(String url)
    {
        String             encodedURL = new String();
        
        
        for( int i=0; i<url.length(); i = url.offsetByCodePoints(i,1))
        {
            String s = url.substring(i,url.offsetByCodePoints(i,1));
            byte[] buff = s.getBytes(StandardCharsets.UTF_8);
            
            
            for(int j=0; j< buff.length; j++)
            {
                // negative byte values are shifted into the high-ascii range
                int v;
                
                if (buff[j] >= 0)
                    v = buff[j];
                else
                    v = buff[j] + 256;
                
                if (v < 0x80)
                {
                    // plain ascii characters are encoded by URLEncoder.encode
                    encodedURL += URLEncoder.encode(new String(buff, j, 1));
                }
                else
                    encodedURL += "%" + Integer.toHexString( v );        // convert high-ascii to ASCIIHex string
            }
        }
        
        return encodedURL;
    }
}
