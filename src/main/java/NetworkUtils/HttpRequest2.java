package NetworkUtils;

/** Another name of {@link http.HttpRequest}. */
public class HttpRequest2 extends http.HttpRequest {
}
