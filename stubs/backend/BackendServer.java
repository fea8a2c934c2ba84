/*
 * Stand-in for the app's API server (the host that Config.getHost() names, sign-in included).
 * Not the real server: a small HTTP server on 127.0.0.1 that answers each request path P with the
 * file <dataDir>/P.json (application/json), else the file <dataDir>/P as it is, else HTTP 404,
 * and logs every request (method, path, GET query and POST form params). JSON replies may name
 * the server itself ({host}, {host64:/path}: see withHost). It also starts the IM long-connection
 * stand-in (ImSocketServer) and writes its port where a data file says "${imPort}", and the asked
 * "product" param where it says "${product}" (the long-connection config of that product).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    private final File dataDir;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;
    private final ImSocketServer im = new ImSocketServer(requests);
    private int imPort;

    public BackendServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Binds 127.0.0.1 on a free port and returns that port. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
        imPort = im.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        im.stop();
    }

    /** The long-connection server sends a message of that product to its clients (ImSocketServer.push). */
    public void lcs(String product, String message) throws IOException {
        im.push(product, com.google.gson.JsonParser.parseString(message).getAsJsonObject());
    }

    /** The log lines, "METHOD /path k=v&k=v", in the order the requests came. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String params = exchange.getRequestURI().getRawQuery();
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
            String form = new String(body, StandardCharsets.UTF_8);
            params = params == null || params.isEmpty() ? form : params + "&" + form;
        }
        String line = method + " " + path + (params == null || params.isEmpty() ? "" : " " + params);
        requests.add(line);
        System.out.println("[backend] " + line);

        File file = null;
        if (!path.contains("..")) {
            File json = new File(dataDir, path + ".json");
            File plain = new File(dataDir, path);
            if (json.isFile()) {
                file = json;
            } else if (plain.isFile()) {
                file = plain;
            }
        }
        if (file == null) {
            byte[] msg = ("no data for " + path).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(404, msg.length);
            write(exchange, msg);
            return;
        }
        byte[] data = Files.readAllBytes(file.toPath());
        if (file.getName().endsWith(".json")) {
            Matcher product = Pattern.compile("(?:^|&)product=([^&]*)").matcher(params == null ? "" : params);
            data = withHost(new String(data, StandardCharsets.UTF_8).replace("\"${imPort}\"", String.valueOf(imPort))
                    .replace("${product}", product.find() ? product.group(1) : "")).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
        exchange.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
        write(exchange, data);
    }

    /**
     * The server names its own files by full URL, as the real one does: "{host}" in a JSON reply
     * becomes http://127.0.0.1:PORT, "{host64:/path}" that URL with the path, in base64 (fields the
     * app decodes, as courseware URLs).
     */
    private String withHost(String text) {
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        Matcher m = Pattern.compile("\\{host64:([^}]*)\\}").matcher(text.replace("{host}", host));
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Base64.getEncoder().encodeToString((host + m.group(1)).getBytes(StandardCharsets.UTF_8)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html; charset=utf-8";
        if (n.endsWith(".js")) return "application/javascript";
        if (n.endsWith(".css")) return "text/css";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".zip")) return "application/zip";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    private static void write(HttpExchange exchange, byte[] data) throws IOException {
        OutputStream out = exchange.getResponseBody();
        try {
            if (data.length > 0) {
                out.write(data);
            }
        } finally {
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
