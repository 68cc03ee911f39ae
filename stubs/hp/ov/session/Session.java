/*
 * Stand-in for the session manager, which is another program: a session made for an applet
 * remembers that applet's locale, which the message classes read.
 */
package hp.ov.session;

import java.applet.Applet;
import java.util.Locale;

import unnamed.SessionException;

public class Session {

	private static Locale locale = null;

	public Session(Applet applet) throws SessionException {
		locale = applet.getLocale();
	}

	public static Locale getLocale() {
		return locale;
	}
}
