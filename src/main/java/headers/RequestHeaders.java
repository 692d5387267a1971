/*
 * A LinkedHashMap keeps headers in insertion order; the map reference is final, but its entries
 * are not.
 */
package headers;

import java.util.LinkedHashMap;
import java.util.Map;

/** The headers sent with a request. */
public class RequestHeaders {
    public final Map<String, String> values = new LinkedHashMap<>();
}
