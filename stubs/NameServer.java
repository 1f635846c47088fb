/*
 * Stand-in for the name server, which can't be had here. It answers
 * GET /names?q=SURNAME&page=P&size=N with page P (N names a page) of the names that
 * stubs/names.txt holds for that surname, in the RSS-like form that NameParser reads.
 * names.txt: one name a line, surname, given name and description split by tabs (UTF-8).
 * Run from the project's root: java stubs/NameServer.java
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NameServer {
	public static void main(String[] args) throws Exception {
		List<String[]> names = new ArrayList<String[]>();
		for (String line : Files.readAllLines(Paths.get("stubs/names.txt"), StandardCharsets.UTF_8)) {
			String[] name = line.split("\t", 3);
			if (name.length == 3)
				names.add(name);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 18480), 0);
		server.createContext("/names", exchange -> {
			Map<String, String> query = new HashMap<String, String>();
			for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			int page = Integer.parseInt(query.get("page"));
			int size = Integer.parseInt(query.get("size"));
			List<String[]> found = new ArrayList<String[]>();
			for (String[] name : names) {
				if (name[0].equals(query.get("q")))
					found.add(name);
			}
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
					+ "<rss version=\"2.0\" xmlns:opensearch=\"http://a9.com/-/spec/opensearch/1.1/\"><channel>"
					+ "<opensearch:totalResults>" + found.size() + "</opensearch:totalResults>\n");
			for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
				String[] name = found.get(i);
				xml.append("<item>\n<title>").append(escape(name[1]))
					.append("</title>\n<description>").append(escape(name[2]))
					.append("</description>\n<author>").append(escape(name[0] + name[1]))
					.append("</author>\n</item>");
			}
			xml.append("</channel></rss>");
			byte[] body = xml.toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("name server on port 18480");
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
