/*
 * AWT event that carries one arbitrary object as its payload, alongside the usual source and event
 * id.
 */
package unnamed;

import java.awt.AWTEvent;

//=========================================================================
public class ObjectEvent extends AWTEvent
{
//-------------------------------------------------------------------------
public Object payload = null;

//-------------------------------------------------------------------------
public ObjectEvent (Object src, Object payload, int eventId) 
{
  // The id passed to AWTEvent is what getID() later returns, and the payload may be null.
  super(src, eventId);

  this.payload = payload;
}
//-------------------------------------------------------------------------
public Object getPayload ()
{
  return payload;
}
//-------------------------------------------------------------------------
} /* ObjectEvent */
