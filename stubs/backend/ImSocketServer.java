/*
 * Stand-in for the long-connection (LCS) / IM server that the app's "im" long connection reaches at
 * ws://host:port/elive (the host and port of its config, /im/basic/longconnsign). Not the real
 * server: a small WebSocket server (the RFC 6455 handshake, unfragmented text frames) on 127.0.0.1
 * that answers a ping (sig_no 50000) with a pong 50000, stores each sent message (50005) in order
 * with the next version (its msgid, its session kept) and notifies every open connection (50001),
 * and answers a pull (50002, cur_ver_id) with 50003 carrying the stored messages since that version.
 * Each product (the "product" of a message and of a pull) keeps its own versions; push stores a
 * message of the server's own (a live room's teacher side) as a sent one.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImSocketServer {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    /** The stored messages of each product; the one at index i has version i + 1. */
    private final Map<String, List<JsonObject>> messages = new HashMap<String, List<JsonObject>>();
    private final List<Socket> open = new CopyOnWriteArrayList<Socket>();
    private final List<String> log;
    private ServerSocket server;

    /** log: where each handshake and text frame is logged, as the backend stand-in logs requests. */
    public ImSocketServer(List<String> log) {
        this.log = log;
    }

    /** Binds 127.0.0.1 on a free port and returns that port. */
    public int start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket), "im-socket").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "im-accept");
        accept.setDaemon(true);
        accept.start();
        return server.getLocalPort();
    }

    public void stop() {
        try {
            if (server != null) server.close();
            for (Socket socket : open) socket.close();
        } catch (IOException ignored) {
        }
    }

    private void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            String key = null;
            String request = null;
            for (String line; !(line = readLine(in)).isEmpty(); ) {
                if (request == null) request = line;
                if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
            }
            log("WS " + request);
            if (key == null || request == null || !request.startsWith("GET /elive")) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            byte[] sha = MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.US_ASCII));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + Base64.getEncoder().encodeToString(sha) + "\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            out.flush();
            open.add(socket);
            while (true) {
                int b0 = in.read(), b1 = in.read();
                if (b0 < 0 || b1 < 0) return;
                long len = b1 & 0x7f;
                if (len == 126) len = (in.read() << 8) | in.read();
                else if (len == 127) for (int i = 0; i < 8; i++) len = (i == 0 ? 0 : len << 8) | in.read();
                byte[] mask = (b1 & 0x80) != 0 ? readN(in, 4) : new byte[4];
                byte[] payload = readN(in, (int) len);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                int opcode = b0 & 0x0f;
                if (opcode == 8) {
                    send(out, 8, new byte[0]);
                    return;
                } else if (opcode == 9) {
                    send(out, 10, payload);
                } else if (opcode == 1) {
                    answer(out, new String(payload, StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            // the connection ended
        } finally {
            open.remove(socket);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void answer(OutputStream out, String text) throws IOException {
        log("WS < " + text);
        JsonObject command = JsonParser.parseString(text).getAsJsonObject();
        int sigNo = command.get("sig_no").getAsInt();
        JsonObject data = command.has("data") ? command.getAsJsonObject("data") : new JsonObject();
        if (sigNo == 50000) {
            JsonObject pong = new JsonObject();
            pong.addProperty("sig_no", 50000);
            sendText(out, pong.toString());
        } else if (sigNo == 50005) {
            data.addProperty("msgid", stored(product(command)).size() + 1);
            push(product(command), data);
        } else if (sigNo == 50002) {
            long since = data.has("cur_ver_id") ? data.get("cur_ver_id").getAsLong() : 0;
            JsonArray list = new JsonArray();
            long version;
            List<JsonObject> messages = stored(product(command));
            synchronized (messages) {
                version = messages.size();
                for (long v = Math.max(since, 0); v < version; v++) list.add(messages.get((int) v));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("sig_no", 50003);
            reply.addProperty("product", command.has("product") ? command.get("product").getAsString() : "im");
            reply.addProperty("has_more", 0);
            reply.addProperty("pre_ver_id", since);
            reply.addProperty("cur_ver_id", Math.max(version, since));
            reply.add("msg_list", list);
            sendText(out, reply.toString());
        }
    }

    /** Stores a message of that product with the next version and notifies every open connection (50001). */
    public void push(String product, JsonObject message) throws IOException {
        List<JsonObject> list = stored(product);
        synchronized (list) {
            list.add(message);
        }
        JsonObject notify = new JsonObject();
        notify.addProperty("sig_no", 50001);
        notify.addProperty("product", product);
        for (Socket each : open) {
            sendText(each.getOutputStream(), notify.toString());
        }
    }

    private List<JsonObject> stored(String product) {
        synchronized (messages) {
            return messages.computeIfAbsent(product, p -> new ArrayList<JsonObject>());
        }
    }

    private static String product(JsonObject command) {
        return command.has("product") ? command.get("product").getAsString() : "im";
    }

    private void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    private void sendText(OutputStream out, String text) throws IOException {
        log("WS > " + text);
        send(out, 1, text.getBytes(StandardCharsets.UTF_8));
    }

    /** One unmasked, final frame. */
    private static void send(OutputStream out, int opcode, byte[] payload) throws IOException {
        synchronized (out) {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0x80 | opcode);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else if (payload.length < 65536) {
                frame.write(126);
                frame.write(payload.length >> 8);
                frame.write(payload.length & 0xff);
            } else {
                frame.write(127);
                for (int i = 7; i >= 0; i--) frame.write(i >= 4 ? 0 : (payload.length >> (8 * i)) & 0xff);
            }
            frame.write(payload);
            out.write(frame.toByteArray());
            out.flush();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) >= 0 && c != '\n'; ) {
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }

    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] buf = new byte[n];
        for (int off = 0, r; off < n; off += r) {
            if ((r = in.read(buf, off, n - off)) < 0) throw new IOException("closed");
        }
        return buf;
    }
}
