/*
 * WebView that reads its page's HTML by running script after each page finishes loading, then
 * passes the text to a Filter. The first read starts from onPageFinished. Each read's result
 * arrives asynchronously in deliver(), which schedules another read on the main-thread handler one
 * second later if the filter declined. The reads counter and the failed flag are shared between
 * the client callbacks and the read loop. loadUrl() resets both and cancels queued reads. A
 * main-frame error sets failed, which stops further reads and makes later onPageFinished calls do
 * nothing until the next loadUrl().
 */
package com.dradadex.xk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * A WebView that, once a page has loaded, reads the page's HTML and hands it to the callback set
 * with {@link #setHtmlCallback(Filter)}. While the callback answers false the HTML is read again a
 * little later (pages that fill themselves by script), at most {@link #MAX_READS} times. A page
 * that fails to load gives the callback an empty text.
 */
public class KWebView extends WebView {

    private static final int MAX_READS = 10;
    private static final long READ_DELAY = 1000L;
    private static final String READ_HTML = "document.documentElement.outerHTML";

    /**
     * Main looper, so queued reads run on the UI thread, where evaluateJavascript must be called.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Filter htmlCallback;
    /**
     * Counts reads since the last loadUrl(); it is reset only there, so several onPageFinished
     * calls for one load share the same limit of MAX_READS.
     */
    private int reads;
    private boolean failed;

    public KWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public KWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        // Needed for evaluateJavascript and for pages that build their content by script.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Images are not fetched over the network; only the markup is wanted.
        settings.setBlockNetworkImage(true);
        setWebViewClient(new HtmlClient());
    }

    public void setHtmlCallback(Filter callback) {
        this.htmlCallback = callback;
    }

    @Override
    public void loadUrl(String url) {
        // Drops reads still queued from the previous page so they cannot report the new page under
        // the old count.
        handler.removeCallbacksAndMessages(null);
        reads = 0;
        failed = false;
        super.loadUrl(url);
    }

    private void readHtml() {
        // Counted before the script runs, so the limit check in deliver sees this read. With
        // MAX_READS 10 the callback is called at most 10 times per load.
        reads++;
        evaluateJavascript(READ_HTML, value -> deliver(unquote(value)));
    }

    private void deliver(String html) {
        if (htmlCallback == null) {
            return;
        }
        // The answer is used only to decide whether to read again; a page that never satisfies the
        // filter is read 10 times, one second apart, and then abandoned.
        if (!htmlCallback.filter(html) && reads < MAX_READS && !failed) {
            handler.postDelayed(this::readHtml, READ_DELAY);
        }
    }

    /** evaluateJavascript answers with the string as a JSON literal. */
    private static String unquote(String value) {
        // The script gives "null" when the expression has no value; both that and a null callback
        // value become an empty string.
        if (value == null || value.equals("null")) {
            return "";
        }
        try {
            // Parses the JSON string literal, so the quotes are removed and escapes such as \n and
            // \" become real characters.
            String html = new Gson().fromJson(value, String.class);
            return html == null ? "" : html;
        } catch (JsonSyntaxException e) {
            // Text that is not a valid JSON literal is passed on unchanged.
            return value;
        }
    }

    @Override
    public void destroy() {
        // Cancels queued reads so none runs against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        super.destroy();
    }

    public static String decode(String data) {
        try {
            byte[] b = new byte[data.length() / 2];
            char[] d = data.toCharArray();
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) (("".indexOf(d[i * 2]) << 4) | "".indexOf(d[i * 2 + 1]));
            }
            byte temp = b[0];
            for (int i = 1; i < b.length; i++) {
                b[i] ^= temp;
                temp = b[i];
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private final class HtmlClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After a main-frame error the page is not read, even though onPageFinished still
            // fires.
            if (failed) {
                return;
            }
            // Restarts the read loop from this finish, replacing any read still queued from an
            // earlier finish of the same load.
            handler.removeCallbacksAndMessages(null);
            readHtml();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors from sub-resources such as images or scripts are ignored, and only the first
            // main-frame error of a load is reported.
            if (request.isForMainFrame() && !failed) {
                failed = true;
                handler.removeCallbacksAndMessages(null);
                if (htmlCallback != null) {
                    // The filter's answer is ignored here; an empty text stands for a failed load.
                    htmlCallback.filter("");
                }
            }
        }
    }
}
