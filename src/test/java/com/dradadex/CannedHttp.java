package com.dradadex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Gives the app's request wrapper a client that never leaves the machine: each request is answered
 * in turn with the given bodies (the last one repeats), or, with none (or from a null body on),
 * fails as an offline request.
 */
public final class CannedHttp {
    private CannedHttp() {
    }

    /** The addresses of the requests seen so far. */
    public static final List<String> sent = new ArrayList<>();

    public static void answer(String... bodies) {
        List<String> queue = new ArrayList<>(Arrays.asList(bodies));
        synchronized (sent) {
            sent.clear();
        }
        http.HttpRequest.setClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            String body;
            synchronized (sent) {
                sent.add(chain.request().url().toString());
                body = queue.isEmpty() ? null : queue.size() > 1 ? queue.remove(0) : queue.get(0);
                if (body == null) {
                    throw new IOException("offline");
                }
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("text/plain; charset=utf-8"))).build();
        }).build());
    }

    public static int count() {
        synchronized (sent) {
            return sent.size();
        }
    }
}
