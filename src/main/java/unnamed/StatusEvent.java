package unnamed;

import java.awt.AWTEvent;

/**
 * Class represents a status event generated during
 * the processing of a report or other long operation.
 * It is used in place of plain status strings to let
 * the listener know the scope of the message.
 */

public class StatusEvent extends AWTEvent 
{
    public static final int STEP_INPROGRESS   = 0;
    public static final int STEP_COMPLETED   = 1;
    public static final int STEP_FINISHED   = 2;
    public static final int SHOW_STATUS = 3;
    public static final int SHOW_STATUS_URL = 4;
    public static final int SHOW_INFO_BOX = 5;
    public static final int GET_HTTP_DATA = 6;
    public static final int GET_IMAGE = 7;
    
    public String   text = null;
    
    /**
     * Constructs a <code>StatusEvent</code> object without a text message.
     *
     * @param source the originator of the event.
     * @see  java.awt.AWTEvent
     */
    public StatusEvent(Object source, int id) 
    {
        super(source, id);
    }
    
    
    /**
     * Constructs a <code>StatusEvent</code> object with a text message.
     *
     * @param source     the originator of the event.
     * @param text     the text message
     * @see  java.awt.AWTEvent
     */
    public StatusEvent(Object source, int id, String text) 
    {
        super(source, id);
        this.text = text;
    }
    
    
    /**
     * Return the text message associated with this specific event
     *
     */
    public String getText() 
    {
        return this.text;
    } 
    
    
    
    /**
     * Return a description of this event and its id
     *
     */
    public String toString() 
    {
        String s = "event=" + super.toString() + " id=";
        
        switch (getID()) 
        {
            case STEP_INPROGRESS: 
                s += "STEP_INPROGRESS";
                break;
                
            case STEP_COMPLETED: 
                s += "STEP_COMPLETED";
                break;
                
            case STEP_FINISHED: 
                s += "STEP_FINISHED";
                break;
                
            case SHOW_STATUS: 
                s += "SHOW_STATUS;" + this.text;
                break;
                
            case SHOW_STATUS_URL: 
                s += "SHOW_STATUS_URL;" + this.text;
                break;
                
            case SHOW_INFO_BOX: 
                s += "SHOW_INFO_BOX;" + this.text;
                break;
                
            case GET_HTTP_DATA: 
                s += "GET_HTTP_DATA;" + this.text;
                break;
                
            case GET_IMAGE: 
                s += "GET_IMAGE;" + this.text;
                break;
                
        }
        return s;
    } 
    
}
