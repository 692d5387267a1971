/*
 * Tests the random article screen, which requests a page as soon as it opens. From nodes found by
 * selectors, it fills a collapsing toolbar's title and subtitle and a text view. A hand-built
 * jsoup document gets nodes that match those selectors through TestSupport.matching, and its HTML
 * is fed to ResultHandler with code 7. A page without those nodes must give the screen's default
 * title, author and text.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;

import org.jsoup.nodes.Document;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomArticleActivityTest {

    @Test
    public void theArticleOfThePageIsShownAndAPageWithoutItShowsTheDefaults() {
        // Cleared so that the wait below sees the dialog this screen creates, not one left over
        // from another test.
        AppUtils.loadingDialog = null;
        RandomArticleActivity activity = Robolectric.buildActivity(RandomArticleActivity.class).setup().get();
        // The address is a hidden string, blank at run time: the request fails.
        TestSupport.await(() -> AppUtils.loadingDialog != null && !AppUtils.loadingDialog.isShowing());

        // A page whose nodes the screen's selectors (hidden strings, decoded by its own decoder) find.
        Document page = Document.createShell("");
        // The title is stored with spaces around it; the assertion on "The rain" shows that the
        // screen trims it.
        TestSupport.matching(page.body(), ResultHandler.decodeHexXorF("675467250a00180455175e1c100154410008030459540b06171c1a441177")).text(" The rain ");
        TestSupport.matching(page.body(), ResultHandler.decodeHexXorF("7c0e1c0238250a001804551747011e18030a590706461c080d000a045007061177")).text("Ann Lee");
        TestSupport.matching(page.body(), ResultHandler.decodeHexXorF("6b001255571c1001")).text("It rained all day.");
        // The request made on opening has already closed the dialog, so it is shown again to check
        // that handling the answer closes it.
        AppUtils.showLoadingDialog(activity);
        new ResultHandler(7, activity).onSuccess(page.outerHtml());
        assertFalse(AppUtils.loadingDialog.isShowing());
        assertEquals("The rain", activity.binding.ctl.getTitle().toString());
        // The subtitle is a fixed prefix, decoded the same way, followed by the author's name.
        assertEquals(ResultHandler.decodeHexXorF("eb542c796508675e2b") + "Ann Lee", activity.binding.ctl.getSubtitle().toString());
        assertEquals("It rained all day.", activity.binding.text.getText().toString());

        // A page without them falls back to the default title, author and text.
        new ResultHandler(7, activity).onSuccess("<html><body><p>nothing</p></body></html>");
        // The expected defaults are trimmed, and the shown body text is trimmed too, so whitespace
        // around them does not affect the comparison.
        assertEquals(ResultHandler.decodeHexXorF("e94b2a63463773773b41623a566035").trim(), activity.binding.ctl.getTitle().toString());
        assertEquals(ResultHandler.decodeHexXorF("eb542c796508675e2b") + ResultHandler.decodeHexXorF("eb542c7965086e773b41623a566035").trim(),
                activity.binding.ctl.getSubtitle().toString());
        assertEquals(ResultHandler.decodeHexXorF("ea6e0e6d461a52773b41623a566035").trim(), activity.binding.text.getText().toString().trim());
    }
}
