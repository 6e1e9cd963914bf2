// Stand-in for the app's backend server, which can't be had here: one endpoint's handler.
package standin;

/** Answers one request; the returned object is written as JSON (or a {@link Raw} as is). */
public interface Handler {
    Object handle(Req r) throws Exception;
}
