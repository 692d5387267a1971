package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomArticleActivityTest {

    @Test
    public void openingSendsTheRequestAndAPageWithoutTheArticleShowsTheDefaults() {
        AppUtils.loadingDialog = null;
        RandomArticleActivity activity = Robolectric.buildActivity(RandomArticleActivity.class).setup().get();
        // The address is a hidden string, blank at run time: the request fails.
        TestSupport.await(() -> AppUtils.loadingDialog != null && !AppUtils.loadingDialog.isShowing());

        // The page's nodes are found by hidden selectors; a page without them falls back to the
        // default title, author and text.
        AppUtils.showLoadingDialog(activity);
        new ResultHandler(7, activity).onSuccess("<html><body><p>nothing</p></body></html>");
        assertFalse(AppUtils.loadingDialog.isShowing());
        assertEquals(ResultHandler.decodeHexXorF("e94b2a63463773773b41623a566035").trim(), activity.binding.ctl.getTitle().toString());
        assertEquals(ResultHandler.decodeHexXorF("eb542c796508675e2b") + ResultHandler.decodeHexXorF("eb542c7965086e773b41623a566035").trim(),
                activity.binding.ctl.getSubtitle().toString());
        assertEquals(ResultHandler.decodeHexXorF("ea6e0e6d461a52773b41623a566035").trim(), activity.binding.text.getText().toString().trim());
    }
}
