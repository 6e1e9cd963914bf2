// Stand-in for the app's backend server, which can't be had here: one parsed request (query, form, multipart, raw body).
package standin;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class Req {
    public final String method;
    /** Path after collapsing slashes and stripping "/belvavan_app/rest". */
    public final String path;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileNames = new HashMap<>();
    private final String body;
    Matcher m;

    Req(String method, String path, String query, String type, byte[] raw) {
        this.method = method.toUpperCase();
        this.path = path;
        body = new String(raw, UTF_8);
        form(query);
        String t = type == null ? "" : type.toLowerCase();
        if (t.startsWith("multipart/form-data")) {
            multipart(raw, type.substring(t.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim());
        } else if (t.contains("x-www-form-urlencoded") || t.isEmpty() && !body.isBlank() && "{[<".indexOf(body.trim().charAt(0)) < 0) {
            form(body);
        }
    }

    /** Group i of the route's path pattern. */
    public String group(int i) {
        return m.group(i);
    }

    /** A parameter from the query string, a urlencoded body or a multipart text part; null if absent. */
    public String param(String name) {
        return params.get(name);
    }

    /** Bytes of an uploaded multipart file part, or null. */
    public byte[] file(String name) {
        return files.get(name);
    }

    /** The client's file name of an uploaded part, or null. */
    public String fileName(String name) {
        return fileNames.get(name);
    }

    /** The raw body as UTF-8 text. */
    public String body() {
        return body;
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            String[] p = kv.split("=", 2);
            params.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
        }
    }

    private void multipart(byte[] raw, String boundary) {
        for (String part : new String(raw, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (part.startsWith("--") || h < 0) continue;
            String head = new String(part.substring(0, h).getBytes(ISO_8859_1), UTF_8);
            String val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            String name = attr(head, "name"), fn = attr(head, "filename");
            if (name == null) continue;
            byte[] bytes = val.getBytes(ISO_8859_1);
            if (fn != null) {
                files.put(name, bytes);
                fileNames.put(name, fn);
            } else {
                params.put(name, new String(bytes, UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        Matcher a = Pattern.compile("(?i)\\b" + key + "=\"([^\"]*)\"").matcher(head);
        return a.find() ? a.group(1) : null;
    }
}
