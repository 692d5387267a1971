package HttpRequest;

/** Another name of {@link http.HttpRequest}. */
public class HttpRequestBuilder extends http.HttpRequest {
}
