/*
 * Robolectric tests of the avatar screen. An answer with categories turns into one tab per
 * category, each holding an AvatarFragament. The fragment's first page comes through
 * fragment.AvatarCallback and a further page through AvatarLoadCallback. Both pages go into the
 * same list, and clicking an avatar starts an Aria download into a folder named after the app.
 * page() builds the JSON for those page answers, and the network request made when a screen opens
 * fails before any answer is fed in by hand.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.dradadex.TestSupport;
import com.dradadex.app.fragment.AvatarFragament;
import com.dradadex.app.fragment.AvatarLoadCallback;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.databinding.FragmentAvatarBinding;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.UnaryOperator;

@RunWith(RobolectricTestRunner.class)
public class AvatarActivityTest {

    /**
     * Builds {outer: {inner: [{key: url}, ...]}}, where outer and inner are passed through the
     * given decoder. Each callback is fed keys made by its own decoder: two URLs give a list of
     * two one-entry objects.
     */
    private static String page(UnaryOperator<String> d, String outer, String inner, String... urls) {
        Object[] items = new Object[urls.length];
        for (int i = 0; i < urls.length; i++) items[i] = Collections.singletonMap(com.dradadex.app.fragment.AvatarCallback.decodeHex("7a4e4f4a5d"), urls[i]);
        // Gson writes the nested maps as nested JSON objects and the list as a JSON array.
        return new Gson().toJson(Collections.singletonMap(d.apply(outer), Collections.singletonMap(d.apply(inner), Arrays.asList(items))));
    }

    @Test
    public void anAnswerWithoutCategoriesLeavesNoTabs() {
        AvatarActivity activity = Robolectric.buildActivity(AvatarActivity.class).setup().get();
        // An answer with only a code has no categories, so no tab is added.
        new AvatarCallback(activity).onSuccess("{\"code\":1}");
        assertEquals(0, activity.binding.tabs.getTabCount());
    }

    @Test
    public void theCategoriesBecomeTabsWhoseAvatarsPageAndDownload() {
        // Cleared so the wait below only succeeds on the dialog this screen creates.
        AppUtils.loadingDialog = null;
        AvatarActivity activity = Robolectric.buildActivity(AvatarActivity.class).setup().get();
        // The address is a hidden string, blank at run time: the request fails.
        TestSupport.await(() -> AppUtils.loadingDialog != null && !AppUtils.loadingDialog.isShowing());

        // The categories are read under the hidden (blank) keys.
        new AvatarCallback(activity).onSuccess(new Gson().toJson(Collections.singletonMap("", Collections.singletonMap("",
                Arrays.asList(Collections.singletonMap("", "boys"), Collections.singletonMap("", "girls"))))));
        // Tabs and fragments are set up by posted work; idling the looper by five seconds lets it
        // run before the counts are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, activity.binding.tabs.getTabCount());
        // Tabs keep the order of the answer, so the second tab is "girls".
        assertEquals("girls", activity.binding.tabs.getTabAt(1).getText().toString());

        AvatarFragament first = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Keeps the first AvatarFragament in the manager's order; first == null stops later
            // matches from replacing it.
            if (f instanceof AvatarFragament && first == null) first = (AvatarFragament) f;
        }
        FragmentAvatarBinding b = FragmentAvatarBinding.bind(first.requireView());
        // The category's address is made of hidden (blank) strings: its refresh fails and ends.
        assertEquals(RefreshState.None, b.srl.getState());
        new com.dradadex.app.fragment.AvatarCallback(first, b).onSuccess(page(com.dradadex.app.fragment.AvatarCallback::decodeHex,
                "7c4544", "6f4545474741", "http://localhost/a1.png", "http://localhost/a2.png"));
        // This page reaches the same list, and its keys come from AvatarLoadCallback's decoder.
        new AvatarLoadCallback(first, b).onSuccess(page(AvatarLoadCallback::decodeString, "5f5352", "4c5353515157",
                "http://localhost/a3.png", "http://localhost/a4.png"));
        RecyclerView rv = b.rv;
        // A RecyclerView makes child views only after it is measured and laid out, and the click
        // below needs one.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 8000);
        // 2 avatars from the first page plus 2 from the second = 4, so the second page adds to the
        // list and does not replace it.
        assertEquals(4, rv.getAdapter().getItemCount());

        // The start screen makes the app's download folders; make this one as it would.
        String app = activity.getString(com.dradadex.sdlypro.R.string.app_name);
        // Aria only writes into a folder that exists, so the folder is made first.
        new java.io.File(com.bumptech.glide.StorageUtils.getExternalStoragePath() + com.dradadex.app.fragment.AvatarCallback.decodeHex("21") + app
                + com.dradadex.app.fragment.AvatarCallback.decodeHex("21982c770b3c5cfa")).mkdirs();
        // Child 2 is the third item, a3.png, the first avatar of the second page.
        rv.getChildAt(2).performClick();
        // Aria keeps its tasks across screens: find this one by its address.
        com.arialyy.aria.core.download.DownloadEntity task = Aria.download(activity).getFirstDownloadEntity("http://localhost/a3.png");
        // The download's file path lies under the folder named after the app.
        assertTrue(task.getFilePath().contains(app));
    }
}
