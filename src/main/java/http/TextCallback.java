/*
 * Models the two outcomes of a text response: the body string on success, or the exception on
 * failure, each handled by its own method.
 */
package http;

/**
 * Receives a response body as text from {@link HttpRequest#enqueue(TextCallback)}, on the main
 * thread. A lambda gives onSuccess; onFail prints the error unless overridden.
 */
public interface TextCallback {
    void onSuccess(String response);

    default void onFail(Exception e) {
        e.printStackTrace();
    }
}
