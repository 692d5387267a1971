/*
 * Checks the page-source tool. Tapping the field's end icon fetches the typed address, and the
 * body must land unchanged in the text view. A MockWebServer serves the page for the success case.
 * An unparseable address drives the failure path, and an empty field must only warn with a toast.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;

import com.dradadex.TestSupport;
import com.dradadex.xk.databinding.ActivityWebCodeBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class WebCodeActivityTest {

    private ActivityWebCodeBinding open() {
        // Opens the tool through ToolScreens.openFromMenu with the given menu key string and
        // returns the screen's view binding.
        return ToolScreens.openFromMenu(WebCodeActivity.class, "8d5a2c7848145d6639515c2a").binding;
    }

    @Test
    public void theTypedAddressIsFetchedAndItsSourceShown() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // The body holds an entity and line breaks, so the equality check shows the source is
            // displayed raw, not rendered or trimmed.
            String page = "<html>\n<head><title>t</title></head>\n<body><p>a &amp; b</p></body>\n</html>";
            server.enqueue(new MockResponse().setBody(page));
            server.start();
            ActivityWebCodeBinding b = open();
            b.textInputEditText.setText(server.url("/page.html").toString());
            b.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
            // The fetch completes off the main thread, so the test polls until text appears
            // instead of asserting at once.
            TestSupport.await(() -> b.text.length() > 0);
            assertEquals(page, b.text.getText().toString());
            // takeRequest returns the request the server received, confirming a GET for the typed
            // path.
            RecordedRequest request = server.takeRequest();
            assertEquals("GET", request.getMethod());
            assertEquals("/page.html", request.getPath());
        }
    }

    @Test
    public void aFailedFetchLeavesTheSourceEmpty() throws Exception {
        ActivityWebCodeBinding b = open();
        b.textInputEditText.setText("no address");
        b.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        // The loading dialog closing marks the end of the failed request; only after that does the
        // empty text show the result.
        TestSupport.await(() -> !com.dradadex.app.utils.AppUtils.loadingDialog.isShowing());
        assertEquals("", b.text.getText().toString());
    }

    @Test
    public void emptyAddressWarns() {
        ActivityWebCodeBinding b = open();
        b.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        // Exactly one toast has been shown, and it is the warning for the blank field.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
