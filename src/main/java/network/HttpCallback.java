/*
 * Only parseResponse is required; the result handlers pass by default down to an empty
 * onDataLoaded, and the error handlers end in a printed stack trace.
 */
package network;

import java.io.IOException;

import okhttp3.Response;

/**
 * Receives the outcome of an {@link http.HttpRequest}. parseResponse runs on the request's
 * background thread and turns the response into the result; then, on the main thread, the request
 * calls onSuccess with it, or onFailure with the error of a request that could not be sent, got no
 * response, or could not be parsed.
 * <p>
 * Subclasses name their handlers variously: onSuccess, onResult, onResponse or onDataLoaded for a
 * result, onFailure or onError for an error. Each default here hands its value on to the next of
 * those names, so the one that a subclass overrides is reached.
 */
public abstract class HttpCallback {

    public abstract Object parseResponse(Response response) throws IOException;

    /**
     * Overriding a link without calling super ends the chain there, so the later names in it are
     * not reached.
     */
    public void onSuccess(Object result) {
        onResult(result);
    }

    public void onResult(Object result) {
        onResponse(result);
    }

    public void onResponse(Object result) {
        onDataLoaded(result);
    }

    /**
     * End of the result chain: a subclass that overrides none of the four drops the result
     * silently.
     */
    public void onDataLoaded(Object result) {
    }

    public void onFailure(Exception e) {
        onError(e);
    }

    public void onError(Exception e) {
        e.printStackTrace();
    }
}
