/*
 * Runs one hidden page load at a time and turns its outcome into one listener call. start tears
 * down any earlier WebView through stop and resets the state. Messages on resultHandler reach
 * onResult, which reports once and tears the view down. timeoutRunnable sends -1, and stop cancels
 * any pending posting of it.
 */
package sniffer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.dradadex.app.fragment.SniffWebClient;

/**
 * Opens a page in a WebView that is not shown and reports the first video or audio that the page
 * requests (SniffWebClient kind 1 watches the requests). Once the page has finished, it has
 * timeoutMillis to request one; a page that fails, or the timeout, ends the session without a
 * result. Message 0 on resultHandler is a result, -1 the end without one.
 */
public final class SniffSession {

    public interface Listener {
        void onSniffed(SniffResult result);

        void onSniffFailed();
    }

    public final long timeoutMillis;
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    public final Handler resultHandler;
    public final Runnable timeoutRunnable;
    public volatile SniffResult result;
    public volatile boolean finished;

    private final Context context;
    private final Listener listener;
    private WebView webView;

    public SniffSession(Context context, long timeoutMillis, Listener listener) {
        this.context = context;
        this.timeoutMillis = timeoutMillis;
        this.listener = listener;
        // Both handlers use the main looper, so onResult and the WebView teardown it triggers run
        // on the main thread, as WebView calls require.
        this.resultHandler = new Handler(Looper.getMainLooper(), this::onResult);
        this.timeoutRunnable = () -> resultHandler.sendEmptyMessage(-1);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void start(String url) {
        stop();
        finished = false;
        result = null;
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Lets page media start without a tap, so the page can request media even though the view
        // is never shown.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new SniffWebClient(1, this));
        webView.loadUrl(url);
    }

    public void stop() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }

    private boolean onResult(Message message) {
        // The first message wins: a later 0 or -1, such as a timeout after a result, is ignored
        // until start runs again.
        if (finished) {
            return true;
        }
        finished = true;
        // result is read before stop, and a message 0 that arrives with no stored result is
        // reported as a failure.
        SniffResult found = result;
        stop();
        if (message.what == 0 && found != null) {
            listener.onSniffed(found);
        } else {
            listener.onSniffFailed();
        }
        return true;
    }
}
