/*
 * Stand-in for the web server with the report configuration CGI. It listens on 127.0.0.1 only
 * and serves the applet pages of this folder, placeholder images for any *.gif, and the CGI: any
 * request whose query names an Action. The CGI looks host names up through the resolver, keeps
 * the list of scheduled reports that the Scheduler reads and changes, and answers the command
 * pages of the configuration tree with the matching applet page.
 *
 * Run: java standin.CgiServer [port]     (port 8080 when none is given)
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Keeps the report rows in memory and guards them with the object's lock: cgi and tableData are
 * synchronized, so a Suspend, Resume or Stop change to the rows never interleaves with building
 * the + and | listing that pages and DataOnly replies carry.
 */
public class CgiServer {

	public static final String DATA_TYPE = "text/plain";
	public static final String ERROR_TYPE = "text/error";

	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private HttpServer http;
	private byte[] placeholder;
	// Each report row: title, status code, schedule, template, error log.
	private final List<String[]> reports = new ArrayList<String[]>();

	public static void main(String[] args) throws IOException {
		CgiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Serving " + server.url("/") + " (tree.html, taskmgr.html, wizard.html, expert.html, scheduler.html)");
	}

	public static CgiServer start(int port) throws IOException {
		CgiServer server = new CgiServer();
		server.reports.add(new String[] {"Utilization", "FAIL", "Daily 01:00", "Utilization", "Collection of the interface data failed."});
		server.reports.add(new String[] {"Availability", "PASS", "Daily 06:00", "Availability", ""});
		server.reports.add(new String[] {"Exceptions", "SUSP", "Hourly", "Exceptions", ""});
		server.reports.add(new String[] {"Availability", "YTR", "Weekly Mon 07:00", "Availability", ""});
		server.reports.add(new String[] {"Inventory", "LOCK", "Monthly 1st", "Inventory", ""});
		server.reports.add(new String[] {"Capacity", "UNKN", "Weekly Sun 02:00", "Capacity", "The report state is unknown."});
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 16, 16);
		g.setColor(Color.gray);
		g.drawRect(0, 0, 15, 15);
		ByteArrayOutputStream gif = new ByteArrayOutputStream();
		ImageIO.write(image, "gif", gif);
		server.placeholder = gif.toByteArray();
		server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.http.createContext("/", server::handle);
		server.http.start();
		return server;
	}

	public String url(String path) {
		return "http://127.0.0.1:" + http.getAddress().getPort() + path;
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		requests.add(exchange.getRequestURI().toString());
		System.out.println("request " + exchange.getRequestURI());
		if (query != null && query.contains("Action=")) {
			cgi(exchange, parse(query));
		} else if (path.endsWith(".gif")) {
			send(exchange, 200, "image/gif", placeholder);
		} else if (!page(exchange, path.substring(path.lastIndexOf('/') + 1))) {
			send(exchange, 404, "text/html", "Not found".getBytes("ISO-8859-1"));
		}
	}

	private static Map<String, String> parse(String query) {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), java.nio.charset.StandardCharsets.ISO_8859_1),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.ISO_8859_1));
		}
		return map;
	}

	private synchronized void cgi(HttpExchange exchange, Map<String, String> q) throws IOException {
		String action = q.get("Action");
		String template = q.get("Template");
		if (action.equals("GetHostByName")) {
			String host = q.get("Host");
			try {
				host = InetAddress.getByName(host).getCanonicalHostName();
			} catch (UnknownHostException e) {
				// an unknown name is answered as it was asked
			}
			text(exchange, DATA_TYPE, host);
			return;
		}
		if (template != null) {
			List<String[]> rows = new ArrayList<String[]>();
			for (String[] report : reports) {
				if (report[3].equals(template)) {
					rows.add(report);
				}
			}
			if (rows.isEmpty()) {
				text(exchange, ERROR_TYPE, "Unknown report template: " + template);
				return;
			}
			String operation = q.get("Operation");
			if ("ShowErrorLog".equals(operation)) {
				text(exchange, DATA_TYPE, rows.get(0)[4]);
				return;
			}
			for (String[] report : rows) {
				if ("Suspend".equals(operation)) {
					report[1] = "SUSP";
				} else if ("Resume".equals(operation)) {
					report[1] = "YTR";
				} else if ("Stop".equals(operation)) {
					reports.remove(report);
				}
			}
			if ("Stop".equals(operation) && q.containsKey("DeleteReports")) {
				System.out.println("deleted the generated reports of " + template);
			}
		}
		if (q.containsKey("DataOnly")) {
			text(exchange, DATA_TYPE, tableData());
		} else if (!page(exchange, action.equals("Create") ? "wizard.html" : action.equals("Modify")
				? "expert.html" : action.equals("Scheduler") ? "scheduler.html" : "")) {
			text(exchange, ERROR_TYPE, "Unknown action: " + action);
		}
	}

	/**
	The report list in the Scheduler's format: lines separated by +, fields by |.
	*/
	public synchronized String tableData() {
		StringBuilder data = new StringBuilder();
		for (Iterator<String[]> it = reports.iterator(); it.hasNext(); ) {
			String[] report = it.next();
			data.append(report[0]).append('|').append(report[1]).append('|').append(report[2])
					.append('|').append(report[3]).append(it.hasNext() ? "+" : "");
		}
		return data.toString();
	}

	private boolean page(HttpExchange exchange, String name) throws IOException {
		InputStream in = name.endsWith(".html") ? CgiServer.class.getResourceAsStream(name) : null;
		if (in == null) {
			return false;
		}
		String html = new String(in.readAllBytes(), "ISO-8859-1");
		in.close();
		text(exchange, "text/html", html.replace("${tableData}", tableData()));
		return true;
	}

	private static void text(HttpExchange exchange, String type, String text) throws IOException {
		send(exchange, 200, type, text.getBytes("ISO-8859-1"));
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
