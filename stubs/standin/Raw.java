// Stand-in for the app's backend server, which can't be had here: a reply written as is (status, type, bytes).
package standin;

public final class Raw {
    public final int code;
    public final String type;
    public final byte[] body;

    public Raw(int code, String type, byte[] body) {
        this.code = code;
        this.type = type;
        this.body = body;
    }

    /** Empty reply with this HTTP status (e.g. 401). */
    public static Raw status(int code) {
        return new Raw(code, "text/plain", new byte[0]);
    }

    public static Raw bytes(String type, byte[] body) {
        return new Raw(200, type, body);
    }
}
