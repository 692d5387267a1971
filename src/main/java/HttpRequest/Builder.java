/*
 * Subclass of http.HttpRequest that offers an empty constructor and one that forwards url, params
 * and headers unchanged.
 */
package HttpRequest;

import java.util.Map;

/** Another name of {@link http.HttpRequest}. */
public class Builder extends http.HttpRequest {
    public Builder() {
    }

    public Builder(String url, Map<String, String> params, Map<String, String> headers) {
        super(url, params, headers);
    }
}
