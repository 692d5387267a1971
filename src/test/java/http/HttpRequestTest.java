/*
 * Exercises the app's request builders against a local MockWebServer. Each test queues one answer
 * and sends a request through AppHelper, the NetworkApi request or HttpRequest2. It then checks
 * what the server received and waits for the app's callback to act. A fresh server is started for
 * each test and shut down after it, and the activity built in setUp is the context for the dialogs
 * and toasts.
 */
package http;

import static com.dradadex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dradadex.app.AppHelper;
import com.dradadex.app.ResponseCallback;
import com.dradadex.app.StartActivity;
import com.dradadex.app.StartActivityTest;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.sdlypro.R;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.dialog.XorDecodeCallback;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The request wrapper against a local server, answering the program's own callbacks. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    private MockWebServer server;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private RecordedRequest received() throws InterruptedException {
        // The ten-second limit turns a request that never arrives into a clear failure instead of
        // a hang.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertTrue("no request arrived", request != null);
        return request;
    }

    @Test
    public void getSendsQueryAndHeadersAndShowsTheAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("page text"));
        // The loading dialog is shown first, so the test can see the callback close it.
        AppUtils.showLoadingDialog(activity);
        Dialog loading = AppUtils.loadingDialog;

        // createParser takes the address, the query parameters and the headers. The space in "a b"
        // is sent percent-encoded as %20.
        AppHelper.createParser(server.url("/page").toString(), Collections.singletonMap("q", "a b"),
                Collections.singletonMap("User-Agent", "agent")).execute().enqueue(new XorDecodeCallback(activity, 0));

        RecordedRequest request = received();
        assertEquals("GET", request.getMethod());
        assertEquals("/page?q=a%20b", request.getPath());
        assertEquals("agent", request.getHeader("User-Agent"));
        // The callback shows the body in a new dialog. The wait ends once a dialog other than the
        // loading one is showing.
        await(() -> ShadowDialog.getLatestDialog() != loading && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(loading.isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("page text", message.getText().toString());
    }

    @Test
    public void formPostReachesTheResponseReader() throws Exception {
        server.enqueue(new MockResponse().setBody(StartActivityTest.configPayload("9")));
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // homeTools is static and filled when the start screen is set up, so it is cleared before
        // the answer is parsed into it. A single entry then ends the wait.
        StartActivity.homeTools.clear();

        NetworkApi.HttpRequest request = Networks.RequestFactory.createRequest();
        // The request's address is set through its type field.
        request.type = server.url("/form").toString();
        // In the form body the & is percent-encoded as %26, so it does not split the field.
        request.addParameter("word", "a&b");
        request.execute().enqueue(new ResponseCallback(4, start));

        RecordedRequest sent = received();
        assertEquals("POST", sent.getMethod());
        assertTrue(sent.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
        assertEquals("word=a%26b", sent.getBody().readUtf8());
        await(() -> StartActivity.homeTools.size() == 1);
    }

    /** An error status: parsing the answer fails; the loading dialog closes and the error message shows. */
    @Test
    public void anErrorStatusReachesTheFailureCallbackAndItsMessage() {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("error page"));
        AppUtils.showLoadingDialog(activity);
        // The 500 status with "error page" as the body goes to XorDecodeCallback, which cannot
        // parse it.
        new HttpRequest2().setUrl(server.url("/error").toString()).newCall().enqueue(new XorDecodeCallback(activity, 1));

        await(() -> ShadowToast.getLatestToast() != null);
        assertFalse(AppUtils.loadingDialog.isShowing());
        // The toast's view is a frame whose second child holds the message text.
        ViewGroup frame = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals(activity.getString(R.string.rest_request_failed),
                ((TextView) frame.getChildAt(1)).getText().toString());
    }
}
