/*
 * Subclass of http.HttpRequest that adds an empty constructor, which newRequest uses, and one that
 * passes url, params and headers straight through.
 */
package NetworkApi;

import java.util.Map;

/** The request that Networks.RequestFactory makes; see {@link http.HttpRequest}. */
public class HttpRequest extends http.HttpRequest {
    public HttpRequest() {
    }

    public HttpRequest(String url, Map<String, String> params, Map<String, String> headers) {
        super(url, params, headers);
    }
}
