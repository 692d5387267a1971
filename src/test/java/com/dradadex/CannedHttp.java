/*
 * Puts a new OkHttp client into the request wrapper whose interceptor answers from the test: each
 * request is logged on the instance and in the shared sent list, the answer function gives its
 * body, and a null body fails the call with an IOException. Each install replaces the client
 * before it, so only the latest answers apply.
 */
package com.dradadex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Answers the program's requests in the test itself: the request wrapper's client is replaced by
 * one whose interceptor records each request and answers it with the text that the test gives
 * (a null answer fails the request as an offline one), so no request leaves the machine.
 */
public final class CannedHttp implements Interceptor {
    /**
     * Copy-on-write lists, since requests are recorded on OkHttp threads while the test thread
     * reads them.
     */
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Function<Request, String> answer;

    /** The addresses of the requests seen since the last {@link #answer}. */
    public static final List<String> sent = new CopyOnWriteArrayList<>();

    private CannedHttp(Function<Request, String> answer) {
        this.answer = answer;
    }

    public static CannedHttp install(Function<Request, String> answer) {
        CannedHttp canned = new CannedHttp(answer);
        // Swaps the client, so earlier instances stop seeing requests.
        http.HttpRequest.setClient(new OkHttpClient.Builder().addInterceptor(canned).build());
        return canned;
    }

    /** Answers the requests in turn with the given texts; any further request fails. */
    public static CannedHttp inTurn(String... answers) {
        // An atomic counter gives concurrent requests distinct indexes.
        AtomicInteger next = new AtomicInteger();
        return install(r -> {
            int i = next.getAndIncrement();
            // inTurn("a", "b") answers a, then b, then fails every further request.
            return i < answers.length ? answers[i] : null;
        });
    }

    /** Answers the requests in turn with the given bodies, the last one repeating; none fails them. */
    public static void answer(String... bodies) {
        List<String> queue = new ArrayList<>(Arrays.asList(bodies));
        // Only answer clears the shared log, so count() starts from zero here.
        sent.clear();
        install(r -> {
            synchronized (queue) {
                // The last body is read, not removed: answer("a", "b") gives a, b, b, b and so on;
                // with no bodies at all every request fails. The lock guards the queue across
                // threads.
                return queue.isEmpty() ? null : queue.size() > 1 ? queue.remove(0) : queue.get(0);
            }
        });
    }

    public static int count() {
        // Requests since the last answer call, or since the class was loaded when only install or
        // inTurn were used.
        return sent.size();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        requests.add(request);
        // Logged before the answer is chosen, so failed requests count too.
        sent.add(request.url().toString());
        String body = answer.apply(request);
        if (body == null) {
            // An IOException from an interceptor fails the call the way a network error would.
            throw new IOException("offline");
        }
        // chain.proceed is never called, so the network is never reached; every answer is a 200
        // text/plain response.
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.get("text/plain; charset=utf-8"))).build();
    }
}
