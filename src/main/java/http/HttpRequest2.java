package http;

/** Another name of {@link HttpRequest}. */
public class HttpRequest2 extends HttpRequest {
}
