/*
 * Subclass of http.HttpRequest whose constructor only passes url, params and headers on to the
 * parent.
 */
package HttpHelper;

import java.util.Map;

/** Another name of {@link http.HttpRequest}. */
public class Request extends http.HttpRequest {
    public Request(String url, Map<String, String> params, Map<String, String> headers) {
        super(url, params, headers);
    }
}
