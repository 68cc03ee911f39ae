/*
 * Stand-in for the browser with its Java plug-in, the applets' host. It reads an applet page over
 * HTTP, makes the applet that the page's <applet code=...> tag names, hands it the page's <param>
 * values and the page's URL as document base, shows it in a Frame of the tag's size and calls
 * init() and start(). As the applet's context it loads images with the Toolkit and prints every
 * showDocument (URL and target) and showStatus on standard output.
 *
 * Run: java standin.Browser http://127.0.0.1:8080/tree.html
 */
package standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as both the applet's stub and its context, so the applet's calls through either interface
 * come back to this one object, which holds the page URL and the parameters that open reads once.
 */
public class Browser implements AppletStub, AppletContext {

	private static final Pattern APPLET = Pattern.compile("<applet\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
	private static final Pattern PARAM = Pattern.compile("<param\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
	private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)");

	public Applet applet;
	public Frame frame;
	public final List<String> output = Collections.synchronizedList(new ArrayList<String>());
	private URL page;
	private final Map<String, String> parameters = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

	public static void main(String[] args) throws Exception {
		final Browser browser = open(args[0]);
		browser.frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				browser.applet.stop();
				browser.applet.destroy();
				System.exit(0);
			}
		});
	}

	/**
	Opens the applet page at the given URL and starts its applet.
	*/
	public static Browser open(String pageUrl) throws Exception {
		Browser browser = new Browser();
		browser.page = new URL(pageUrl);
		InputStream in = browser.page.openStream();
		String html = new String(in.readAllBytes(), "ISO-8859-1");
		in.close();
		Matcher tag = APPLET.matcher(html);
		if (!tag.find()) {
			throw new IllegalArgumentException("No applet tag in " + pageUrl);
		}
		Map<String, String> attributes = attributes(tag.group(1));
		int end = html.toLowerCase().indexOf("</applet>", tag.end());
		Matcher param = PARAM.matcher(html.substring(tag.end(), end < 0 ? html.length() : end));
		while (param.find()) {
			Map<String, String> p = attributes(param.group(1));
			browser.parameters.put(p.get("name"), p.get("value"));
		}
		String code = attributes.get("code").replaceAll("\\.class$", "");
		browser.applet = (Applet)Class.forName(code).getDeclaredConstructor().newInstance();
		browser.applet.setStub(browser);
		browser.applet.setPreferredSize(new Dimension(Integer.parseInt(attributes.get("width")),
				Integer.parseInt(attributes.get("height"))));
		browser.frame = new Frame(pageUrl);
		browser.frame.add(browser.applet, BorderLayout.CENTER);
		browser.frame.pack();
		browser.frame.setVisible(true);
		browser.applet.init();
		browser.frame.validate();
		browser.applet.start();
		return browser;
	}

	private static Map<String, String> attributes(String text) {
		Map<String, String> map = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		Matcher m = ATTRIBUTE.matcher(text);
		while (m.find()) {
			String value = m.group(2);
			if (value.startsWith("\"") || value.startsWith("'")) {
				value = value.substring(1, value.length() - 1);
			}
			map.put(m.group(1), value.replace("&lt;", "<").replace("&gt;", ">")
					.replace("&quot;", "\"").replace("&amp;", "&"));
		}
		return map;
	}

	private void print(String line) {
		output.add(line);
		System.out.println(line);
	}

	// AppletStub

	public boolean isActive() {
		// Always true here, unlike the Java Plug-in, where an applet counts as active only between
		// start and stop.
		return true;
	}

	public URL getDocumentBase() {
		return page;
	}

	public URL getCodeBase() {
		// Gives the page URL itself, where a browser gives the codebase directory, by default the
		// page's folder.
		return page;
	}

	public String getParameter(String name) {
		return parameters.get(name);
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
		applet.setSize(width, height);
	}

	// AppletContext

	public AudioClip getAudioClip(URL url) {
		return null;
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name) {
		// Null for every name, unlike a browser, which returns the named applet of the same page.
		return null;
	}

	public Enumeration<Applet> getApplets() {
		return Collections.enumeration(Collections.singletonList(applet));
	}

	public void showDocument(URL url) {
		print("showDocument " + url + " null");
	}

	public void showDocument(URL url, String target) {
		print("showDocument " + url + " " + target);
	}

	public void showStatus(String status) {
		print("showStatus " + status);
	}

	public void setStream(String key, InputStream stream) {
	}

	public InputStream getStream(String key) {
		// Streams are not kept: setStream drops its argument and this gives null, where a browser
		// returns the stream set under the key.
		return null;
	}

	public Iterator<String> getStreamKeys() {
		return Collections.emptyIterator();
	}
}
