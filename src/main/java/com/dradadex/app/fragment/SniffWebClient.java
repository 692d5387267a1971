/*
 * Serves as the WebViewClient for two different uses, chosen by type, with owner cast to the
 * matching object. Type 0 belongs to a SniffWebFragment: each new page clears its image, video and
 * audio lists and the three result tabs, and every loaded resource URL goes to a
 * BackgroundLoadTask on a worker thread. Type 1 belongs to a SniffSession: it checks each
 * sub-resource request with MediaDetector, records the first media match and reports it through
 * the session's handler. It also arms a timeout when a page finishes and cancels it when a page
 * starts. Main-frame load errors are reported to the session as -1.
 */
package com.dradadex.app.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;
import com.just.agentweb.WebViewClient;
import com.dradadex.app.SearchActivity;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;

import org.jsoup.Connection;
import detector.MediaDetector;
import sniffer.SniffResult;
import sniffer.SniffSession;

//网页客户端: type 0 嗅探页面中的图片/视频/音频, type 1 加载页面并拦截视频请求
public final class SniffWebClient extends WebViewClient {
    public final int type;
    public final Object owner;

    public SniffWebClient(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    /**
     * Turns lowercase hex into bytes, XORs the first with 11, then each later byte with the
     * already-converted previous byte and with 13, and reads UTF-8. Empty or unparsable input is
     * logged and gives an empty string.
     */
    public static String decodeString(String encodedText) {
        try {
            //将字符串转换为字节数组
            byte[] bytes = new byte[encodedText.length() / 2];
            char[] chars = encodedText.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[2 * i]) << 4 | "0123456789abcdef".indexOf(chars[2 * i + 1]));
            }
            //解密
            byte key = 13;
            byte prev = bytes[0];
            bytes[0] = (byte) (prev ^ 11);//首位异或11
            for (int i = 1; i < bytes.length; i++) {
                prev = bytes[i];
                bytes[i] = (byte) (prev ^ bytes[i - 1] ^ key);//其他异或13
            }
            //将解密后的字节数组转换为字符串
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private final void onPageUrl(WebView view, String url) {
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        switch (type) {
            case 0: {
                //在后台线程中处理加载的资源
                BackgroundLoadTask task = new BackgroundLoadTask(2, this, url);
                Executors.newCachedThreadPool().execute(task);
                return;
            }
            default:
                super.onLoadResource(view, url);
                return;
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (type) {
            case 0:
                break;
            default: {
                super.onPageFinished(view, url);
                SniffSession session = (SniffSession) owner;
                //未嗅探完成时开始超时计时
                if (!session.finished) {
                    // Started and stopped in pairs with onPageStarted: each page start removes the
                    // pending timeout and clears session.result, and each finish re-arms it for
                    // timeoutMillis unless sniffing already finished.
                    session.timeoutHandler.postDelayed(session.timeoutRunnable, session.timeoutMillis);
                }
                break;
            }
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        switch (type) {
            case 0: {
                SniffWebFragment fragment = (SniffWebFragment) owner;
                //开始加载网络数据前清空历史数据//清空数据数组//清空列表视图
                SniffWebFragment.getImageList(fragment).clear();
                ((SearchActivity) fragment.requireActivity()).sniffImageFragment.removeDataAll();
                TabLayout.Tab imageTab = ((SearchActivity) fragment.requireActivity()).getBinding().tabs.getTabAt(1);
                Objects.requireNonNull(imageTab);
                imageTab.setText(decodeString("ee7328546303"));

                SniffWebFragment.getVideoList(fragment).clear();
                ((SearchActivity) fragment.requireActivity()).sniffVideoFragment.removeDataAll();
                TabLayout.Tab videoTab = ((SearchActivity) fragment.requireActivity()).getBinding().tabs.getTabAt(2);
                Objects.requireNonNull(videoTab);
                videoTab.setText(decodeString("e3422c62463e"));

                SniffWebFragment.getAudioList(fragment).clear();
                ((SearchActivity) fragment.requireActivity()).sniffAudioFragment.removeDataAll();
                TabLayout.Tab audioTab = ((SearchActivity) fragment.requireActivity()).getBinding().tabs.getTabAt(3);
                Objects.requireNonNull(audioTab);
                audioTab.setText(decodeString("e27b2157463e"));
                return;
            }
            default: {
                super.onPageStarted(view, url, favicon);
                SniffSession session = (SniffSession) owner;
                session.result = null;
                session.timeoutHandler.removeCallbacks(session.timeoutRunnable);
                return;
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        switch (type) {
            case 1:
                super.onReceivedError(view, request, error);
                // Only main-frame failures end the session with message -1; errors in images,
                // scripts or other sub-resources are ignored.
                if (request.isForMainFrame()) {
                    ((SniffSession) owner).resultHandler.sendEmptyMessage(-1);
                }
                return;
            default:
                super.onReceivedError(view, request, error);
                return;
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        switch (type) {
            case 1:
                super.onReceivedHttpError(view, request, response);
                if (request.isForMainFrame()) {
                    ((SniffSession) owner).resultHandler.sendEmptyMessage(-1);
                }
                return;
            default:
                super.onReceivedHttpError(view, request, response);
                return;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        switch (type) {
            case 1:
                // For type 1, any certificate error cancels that load rather than proceeding.
                handler.cancel();
                return;
            default:
                super.onReceivedSslError(view, handler, error);
                return;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        switch (type) {
            case 1: {
                SniffSession session = (SniffSession) owner;
                try {
                    String url = request.getUrl().toString();
                    if (request.isForMainFrame()) {
                        // The page document itself is never intercepted; only its sub-resources
                        // are checked.
                        return super.shouldInterceptRequest(view, request);
                    }
                    Map<String, String> requestHeaders = request.getRequestHeaders();
                    SniffResult result = MediaDetector.detect(url, requestHeaders);
                    String mediaType = result.type;
                    //嗅探到视频时通知结果并返回空响应
                    if (mediaType != null && !mediaType.equals("filtered")) {
                        Log.e("sniffed video:", result.describe());
                        session.result = result;
                        session.resultHandler.sendEmptyMessage(0);
                        return new WebResourceResponse(null, null, null);
                    }
                    // No target means the detector fetched nothing, so the request loads normally.
                    if (result.target == null) {
                        return super.shouldInterceptRequest(view, request);
                    }
                    Connection.Response response = result.response;
                    //用已获取的响应代替WebView自身的请求
                    if (response != null) {
                        // Only the MIME part of the content type is kept, so "video/mp4; codecs=x"
                        // becomes "video/mp4". A null content type throws and falls back to normal
                        // loading through the catch.
                        String mimeType = result.contentType.split("; ")[0];
                        String charset = response.charset();
                        int statusCode = response.statusCode();
                        String reasonPhrase = response.statusMessage();
                        Map<String, String> headers = response.headers();
                        // The body can be handed over once; jsoup refuses a second read.
                        InputStream body = response.bodyStream();
                        return new WebResourceResponse(mimeType, charset, statusCode, reasonPhrase, headers, body);
                    }
                } catch (Throwable e) {
                    // Any error during detection or response building lets WebView load the
                    // request itself.
                    e.printStackTrace();
                }
                return super.shouldInterceptRequest(view, request);
            }
            default:
                return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (type) {
            case 1:
                // The check matches both http and https. False is returned for every URL, so
                // WebView keeps handling the navigation as well.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                }
                return false;
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
