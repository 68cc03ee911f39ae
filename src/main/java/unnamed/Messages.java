/*
 * Looks up localized message strings by number, falling back to the caller's default text whenever
 * no bundle or no entry is available. The bundle is loaded on first use for the session's locale
 * and cached in static fields shared by all callers, so a later change of locale has no effect.
 */
package unnamed;

import hp.ov.session.Session;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Class for retrieving message strings from resource bundle
 * for current locale.  If resource file is not found or
 * the given message number is not found in the resource file,
 * then the given default text string is used.
 */
public final class Messages {

	public static ResourceBundle bundle = null;
	public static boolean bundleLoaded = false;

	public static String getString(int number, String defaultText)
	{
		// bundleLoaded is set even when loading yields null, so a missing bundle is not searched
		// for again on every call.
		if (!bundleLoaded) {
			bundle = loadBundle(getSessionLocale());
			bundleLoaded = true;
		}
		if (bundle == null)
			return defaultText;
		try {
			// The key is the number in decimal form, e.g. 1021 becomes "1021"; a missing key
			// throws MissingResourceException, which falls back to defaultText.
			return bundle.getString("" + number);
		} catch (Exception ex) {
			return defaultText;
		}
	}

	/*
	 * Try to load resource bundle for given locale, if given null,
	 * then default to the "default" locale.  Returns null if given
	 * locale is English ("en") or does not exist.
	 */
	public static ResourceBundle loadBundle(Locale locale)
	{
		if (locale == null)
			locale = Locale.getDefault();
		// English gets no bundle, so the callers' default texts serve as the English messages.
		if (locale.getLanguage().equals("en"))
			return null;
		try {
			return ResourceBundle.getBundle("hp.ov.reporting.applet.nnmRptAppRes", locale);
		} catch (Exception ex) {
			return null;
		}
	}

	private static Locale getSessionLocale()
	{
		try {
			// Any failure to read the session locale gives null, which loadBundle treats as the
			// JVM default locale.
			return Session.getLocale();
		} catch (Exception ex) {
			return null;
		}
	}

}
