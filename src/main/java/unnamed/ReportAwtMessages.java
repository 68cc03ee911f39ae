package unnamed;

import hp.ov.session.Session;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class retrieves external nnmRptAwtRes_xxx.properties message bundles.
 * Invoke method getMessage to retrieve a localized message based
 * on a error code.
 *
 */

public final class ReportAwtMessages
{
    public static ResourceBundle bundle = null;
    public static boolean initialized = false;
  
    /**
    * Returns a message string for the given error number.
    */
    public static String getMessage(int number, String defaultMsg)
    {
        if (!initialized) {
            // init nnmRptAwtRes bundle            
            bundle = ReportAwtMessages.loadBundle( currentLocale());
            initialized = true;
        }
        
        if (bundle == null)
            return defaultMsg;
                
        try {
            return bundle.getString(number + "");
        }
        catch (Exception ex) {
            return defaultMsg;
        }    
        
    }   
    
    
    public static ResourceBundle loadBundle(Locale locale)
    {
        if (locale == null)
            locale = Locale.getDefault();
        
        if (locale.getLanguage().equals("en"))
                return null ;
        
        try {
            return  ResourceBundle.getBundle("hp.ov.reporting.awt.nnmRptAwtRes", locale);
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    
    private static Locale currentLocale()
    {
        try {
              return Session.getLocale() ;
        }
        catch (Exception ex) {
            return null;
        }
    }
    

}
