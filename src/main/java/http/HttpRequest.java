/*
 * Every send funnels through enqueue(HttpCallback). toRequest turns the public fields into an
 * OkHttp Request, and the shared client from getClient sends it. OkHttp's callback then parses on
 * its own thread and posts success or failure through a main-looper Handler. The many aliases end
 * in addHeader, addParam or enqueue, or return this. Fields are read only when toRequest runs, so
 * changes made after enqueue do not reach the call. The query flag, fixed by which constructor
 * ran, cannot change afterwards.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import NetworkApi.FilePart;
import network.HttpCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP request on OkHttp. A request is described by its fields (or the builder-style
 * methods) and sent by {@link #enqueue(HttpCallback)} (also named execute, onSuccess, setCallback
 * and dispatchEvent by its callers). The call runs on OkHttp's background threads: the callback's
 * parseResponse reads the response there, and its success or failure method runs on the main
 * thread. A request that cannot even be built (a blank or malformed address, say) fails the same
 * way, through the failure method.
 * <p>
 * What is sent: with file parts, a multipart form POST (params become form fields); with
 * {@link #content}, a POST of that text as {@link #contentType}; made through the
 * (url, params, headers) constructor, a GET with params in the query; else with params, a form
 * POST; else a GET.
 * <p>
 * The screens call this class under several names (NetworkApi.HttpRequest, http.HttpRequest2,
 * HttpRequest.HttpRequestBuilder, ...: thin subclasses), and give the same member several names:
 * the address is {@link #url}, or api, type, action or body; build, execute, send, call, newCall
 * and getCall all return the request itself, ready to enqueue.
 */
public class HttpRequest {

    /** The content type of {@link #content} when the caller gives none. */
    public static final MediaType DEFAULT_CONTENT_TYPE = MediaType.get("application/json; charset=utf-8");

    /**
     * Every file part is sent with this media type, whatever the file holds.
     */
    private static final MediaType FILE_TYPE = MediaType.get("application/octet-stream");

    /**
     * Volatile so the double-checked read in getClient sees a fully built client. setClient may
     * replace it at any time, and only calls built afterwards use the new one.
     */
    private static volatile OkHttpClient client;

    /** The address. */
    public String url;
    /** The address, as some callers name it; read when {@link #url} is null. */
    public String api;
    /** The address, as some callers name it; read when {@link #url} is null. */
    public String type;
    /** The address, as some callers name it; read when {@link #url} is null. */
    public String action;
    /** The address, as some callers name it; read when {@link #url} is null. */
    public String body;

    /**
     * Null until set or until addParam creates a LinkedHashMap; params go out in map order.
     */
    public Map<String, String> params;
    public Map<String, String> headers;
    /**
     * Adding any part turns the request into a multipart POST, even when content is set.
     */
    public final List<FilePart> parts = new ArrayList<>();
    /** A text body, sent by POST. */
    public String content;
    public MediaType contentType;

    /**
     * True only for the three-argument constructor; it moves params into the query string and
     * keeps them out of a form body.
     */
    private final boolean query;

    public HttpRequest() {
        this.query = false;
    }

    /** A GET of url; params (may be null) go into the query, headers (may be null) are sent. */
    public HttpRequest(String url, Map<String, String> params, Map<String, String> headers) {
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.query = true;
    }

    /** Sets the client every request uses (Application sets it at start). */
    public static void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getClient() {
        // The fast path reads the volatile once without locking. The lock is taken only while no
        // client exists, and the second null check stops two threads from each creating one.
        OkHttpClient c = client;
        if (c == null) {
            synchronized (HttpRequest.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
                c = client;
            }
        }
        return c;
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest addHeader(String name, String value) {
        // The map is created lazily; a map passed to the constructor is written into directly, not
        // copied.
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        // A second call with the same name replaces the value, so each header name carries one
        // value.
        headers.put(name, value);
        return this;
    }

    public HttpRequest setHeader(String name, String value) {
        return addHeader(name, value);
    }

    public HttpRequest header(String name, String value) {
        return addHeader(name, value);
    }

    public HttpRequest setRequestHeader(String name, String value) {
        return addHeader(name, value);
    }

    /** Adds a header (WebCodeActivity's name for it). */
    public HttpRequest request(String name, String value) {
        return addHeader(name, value);
    }

    public HttpRequest addParam(String name, String value) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(name, value);
        return this;
    }

    public HttpRequest addParameter(String name, String value) {
        return addParam(name, value);
    }

    public HttpRequest param(String name, String value) {
        return addParam(name, value);
    }

    /**
     * There is no separate builder state; these return this so that a chain ends on an object
     * ready for enqueue.
     */
    public HttpRequest build() {
        return this;
    }

    public HttpRequest execute() {
        return this;
    }

    public HttpRequest send() {
        return this;
    }

    public HttpRequest call() {
        return this;
    }

    public HttpRequest newCall() {
        return this;
    }

    public HttpRequest getCall() {
        return this;
    }

    /** The address: {@link #url}, else whichever of api, type, action and body is set. */
    public String address() {
        // The first non-null field wins; with all five null the result is null, and toRequest
        // rejects it.
        if (url != null) return url;
        if (api != null) return api;
        if (type != null) return type;
        if (action != null) return action;
        return body;
    }

    /** The OkHttp request these fields describe; throws IllegalArgumentException for a bad address. */
    public Request toRequest() {
        String address = address();
        if (address == null) {
            throw new IllegalArgumentException("no address");
        }
        Request.Builder builder = new Request.Builder();
        // Query mode applies only to a request without a body. Params {q=cat} on /s give /s?q=cat,
        // and setQueryParameter replaces any q already in the address.
        if (query && content == null && parts.isEmpty() && params != null && !params.isEmpty()) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(address).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                urlBuilder.setQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(urlBuilder.build());
        } else {
            // Request.Builder.url, like HttpUrl.get above, throws IllegalArgumentException for a
            // malformed or non-http address.
            builder.url(address);
        }
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // A header needs a name; one without is not sent.
                if (e.getKey() != null && !e.getKey().isEmpty() && e.getValue() != null) {
                    builder.addHeader(e.getKey(), e.getValue());
                }
            }
        }
        // The branches are ordered and exclusive: parts win over content, and content wins over
        // form params. With none of them the body stays null and the request is a GET.
        RequestBody requestBody = null;
        if (!parts.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // String.valueOf sends a null value as the text null rather than dropping the
                    // field.
                    multipart.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            for (FilePart part : parts) {
                File file = part.file;
                // Without a fileName the file's own name is used, so /cache/a.jpg is sent as
                // a.jpg.
                String fileName = part.fileName != null ? part.fileName : file.getName();
                multipart.addFormDataPart(part.key, fileName, RequestBody.create(file, FILE_TYPE));
            }
            requestBody = multipart.build();
        } else if (content != null) {
            requestBody = RequestBody.create(content, contentType != null ? contentType : DEFAULT_CONTENT_TYPE);
        } else if (!query && params != null && !params.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            requestBody = form.build();
        }
        if (requestBody != null) {
            builder.post(requestBody);
        }
        return builder.build();
    }

    /** Sends the request; the callback hears of it on the main thread. */
    public void enqueue(HttpCallback callback) {
        Call call;
        try {
            // Building can throw for a missing or bad address; catching here gives the same
            // main-thread failure as a network error, and nothing is sent.
            call = getClient().newCall(toRequest());
        } catch (RuntimeException e) {
            postFailure(callback, e);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                postFailure(callback, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                Object result;
                // Try-with-resources closes the response once parsing ends, so parseResponse must
                // read everything it needs and return nothing that depends on the open body.
                try (Response r = response) {
                    result = callback.parseResponse(r);
                } catch (Exception e) {
                    postFailure(callback, e);
                    return;
                }
                main().post(() -> callback.onSuccess(result));
            }
        });
    }

    public void execute(HttpCallback callback) {
        enqueue(callback);
    }

    public void onSuccess(HttpCallback callback) {
        enqueue(callback);
    }

    public void setCallback(HttpCallback callback) {
        enqueue(callback);
    }

    public void dispatchEvent(HttpCallback callback) {
        enqueue(callback);
    }

    /** Sends the request; the callback gets the response body as text on the main thread. */
    public void enqueue(TextCallback callback) {
        // Reads the body as a string on OkHttp's thread; a response without a body yields ""
        // instead of a failure.
        enqueue(new HttpCallback() {
            @Override
            public Object parseResponse(Response response) throws IOException {
                return response.body() != null ? response.body().string() : "";
            }

            @Override
            public void onSuccess(Object result) {
                // The cast holds because the parseResponse above returns only Strings.
                callback.onSuccess((String) result);
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFail(e);
            }
        });
    }

    public void execute(TextCallback callback) {
        enqueue(callback);
    }

    private static void postFailure(HttpCallback callback, Exception e) {
        main().post(() -> callback.onFailure(e));
    }

    private static Handler main() {
        // Each post gets a new Handler on the main looper, so failures and results can be posted
        // from any thread.
        return new Handler(Looper.getMainLooper());
    }
}
