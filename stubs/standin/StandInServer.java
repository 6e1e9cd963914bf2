// Stand-in for the app's backend server, which can't be had here: a small HTTP server on 127.0.0.1:8866 with data in memory.
// A plain socket server: the JDK's HttpServer refuses request paths starting with "//", which the app sends.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StandInServer {
    public static final int PORT = 8866;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static StandInServer running;

    private record Route(String method, Pattern path, Handler h) {
    }

    private final List<Route> routes = new ArrayList<>();
    private final ServerSocket socket;

    /** Every area's endpoints: one line per area. */
    static void registerAll(StandInServer s) {
        LoginApi.register(s);
        TaskApi.register(s);
        WalletApi.register(s);
        MessageApi.register(s);
        CardApi.register(s);
        MineApi.register(s);
        InsuranceApi.register(s);
        JobApi.register(s);
    }

    private StandInServer() throws IOException {
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT));
        registerAll(this);
        Store.reset();
        daemon(() -> {
            try {
                while (true) {
                    Socket s = socket.accept();
                    daemon(() -> connection(s));
                }
            } catch (IOException closed) {
                // stop()
            }
        });
    }

    /** Starts the server, or returns the one already running in this JVM. */
    public static synchronized StandInServer start() {
        if (running == null) {
            try {
                running = new StandInServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    public void stop() {
        synchronized (StandInServer.class) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            if (running == this) running = null;
        }
    }

    /**
     * Adds a route. pathRegex must fully match the request path after repeated slashes are collapsed and a leading
     * "/belvavan_app/rest" is stripped, e.g. "/message/v1/mine/bankcards/(\\w+)".
     */
    public void on(String method, String pathRegex, Handler h) {
        routes.add(new Route(method.toUpperCase(), Pattern.compile(pathRegex), h));
    }

    private Raw dispatch(String method, String target, String type, byte[] body) {
        try {
            int q = target.indexOf('?');
            // Turning '+' into %2B before decoding keeps a literal plus in the path, which
            // URLDecoder would otherwise read as a space.
            String full = URLDecoder.decode((q < 0 ? target : target.substring(0, q)).replace("+", "%2B"), UTF_8)
                    .replaceAll("/+", "/");
            String path = full.startsWith("/belvavan_app/rest/") ? full.substring("/belvavan_app/rest".length()) : full;
            Req req = new Req(method, path, q < 0 ? null : target.substring(q + 1), type, body);
            Object out = null;
            for (Route r : routes) {
                Matcher m = r.path.matcher(path);
                if (r.method.equals(req.method) && m.matches()) {
                    req.m = m;
                    synchronized (Store.class) {
                        out = r.h.handle(req);
                    }
                    break;
                }
            }
            if (out == null && "GET".equals(req.method)) out = Files.serve(full);
            if (out == null) return Raw.status(404);
            return out instanceof Raw ? (Raw) out : new Raw(200, "application/json; charset=utf-8",
                    (out instanceof String ? (String) out : GSON.toJson(out)).getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            return Raw.status(500);
        }
    }

    /** One request per connection (Connection: close); bodies by Content-Length or chunked. */
    private void connection(Socket s) {
        try (s) {
            s.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String[] line = readLine(in).split(" ");
            if (line.length < 2) return;
            Map<String, String> h = new HashMap<>();
            for (String l; !(l = readLine(in)).isEmpty(); ) {
                int c = l.indexOf(':');
                if (c > 0) h.put(l.substring(0, c).trim().toLowerCase(), l.substring(c + 1).trim());
            }
            if ("100-continue".equalsIgnoreCase(h.get("expect"))) out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(ISO_8859_1));
            byte[] body;
            if ("chunked".equalsIgnoreCase(h.get("transfer-encoding"))) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) b.write(in.readNBytes(n));
                while (!readLine(in).isEmpty()) ; // trailers
                body = b.toByteArray();
            } else {
                body = in.readNBytes(Integer.parseInt(h.getOrDefault("content-length", "0")));
            }
            Raw r = dispatch(line[0], line[1], h.get("content-type"), body);
            String reason = r.code == 200 ? "OK" : r.code == 401 ? "Unauthorized" : r.code == 404 ? "Not Found" : "Error";
            out.write(("HTTP/1.1 " + r.code + " " + reason + "\r\nContent-Type: " + r.type + "\r\nContent-Length: "
                    + r.body.length + "\r\nConnection: close\r\n\r\n").getBytes(ISO_8859_1));
            out.write(r.body);
            out.flush();
        } catch (Exception ignored) {
            // client went away
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) break;
            if (c != '\r') b.write(c);
        }
        return b.toString(ISO_8859_1);
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "standin");
        t.setDaemon(true);
        t.start();
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in server on http://127.0.0.1:" + PORT);
        Thread.currentThread().join();
    }
}
