/*
 * Connects an applet to its browser and web server: URLs are resolved against the applet's
 * document base, documents and status text are handed to the applet's context, and pages and
 * data are fetched from the server over HTTP.
 */
package unnamed;

import java.applet.Applet;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class Navigator {

	public static final int DEFAULT_MODE = 0;
	public static final String DATA_CONTENT_TYPE = "text/plain";
	public static final String IGNORED_CONTENT_TYPE = "text/html";

	public Applet applet;
	public String currentUrl = null;

	/**
	An answer whose content type is not the one asked for.
	*/
	public static class ResponseException extends IOException {
		public String contentType;
		public String content;

		public ResponseException(String contentType, String content) {
			super("Unexpected content type " + contentType);
			this.contentType = contentType;
			this.content = content;
		}

		public String getContentType() {
			return contentType;
		}

		public String getContent() {
			return content;
		}
	}

	public Navigator(Applet applet) {
		this.applet = applet;
	}

	/**
	Resolves a URL against the document base; null gives the document base itself.
	*/
	public URL resolveURL(String url) {
		if (url == null) {
			return applet.getDocumentBase();
		}
		try {
			return new URL(applet.getDocumentBase(), url);
		} catch (MalformedURLException e) {
			return null;
		}
	}

	public void showStatus(String text) {
		applet.getAppletContext().showStatus(text);
	}

	/**
	Shows a document in the target frame, or in the applet's own frame when target is null.
	*/
	public void showDocument(String url, String target) {
		URL fullUrl = resolveURL(url);
		if (fullUrl == null) {
			return;
		}
		if (target == null) {
			applet.getAppletContext().showDocument(fullUrl);
		} else {
			applet.getAppletContext().showDocument(fullUrl, target);
		}
	}

	public void setCurrentUrl(String url) {
		currentUrl = url;
	}

	public void openUrl(String url) {
		showDocument(url, null);
	}

	/**
	Fetches a page from the server and returns its text.
	*/
	public String fetchPage(String url, int mode) throws IOException {
		return read(resolveURL(url).openConnection());
	}

	/**
	Fetches data from the server; an answer of another content type throws ResponseException.
	*/
	public String fetchContent(String url, String contentType) throws IOException {
		URLConnection connection = resolveURL(url).openConnection();
		String content = read(connection);
		String type = connection.getContentType();
		if (type != null && type.indexOf(';') >= 0) {
			type = type.substring(0, type.indexOf(';'));
		}
		if (type == null || !type.trim().equalsIgnoreCase(contentType)) {
			throw new ResponseException(type == null ? "" : type.trim(), content);
		}
		return content;
	}

	private String read(URLConnection connection) throws IOException {
		connection.setUseCaches(false);
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("ISO-8859-1");
	}
}
