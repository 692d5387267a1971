/*
 * Creates one Aria download task, opens DownActivity through the about tab's downloads card, and
 * checks that the task is listed and that the menu's first entry empties the list. open() seeds
 * config "3", hosts FourFragment shown, clicks its first card and builds the screen from the
 * intent that click sent.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.dradadex.app.fragment.FourFragment;
import com.dradadex.app.fragment.OneFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownActivityTest {

    /** Opens the downloads the way the about tab's downloads card does. */
    private static DownActivity open() {
        StartActivity.fourItem = OneFragmentTest.items();
        MainActivityTest.seed("3");
        FourFragment about = MainActivityTest.host(new FourFragment(), true);
        // Card "one" is the downloads card; its click starts DownActivity.
        about.binding.one.performClick();
        Intent intent = shadowOf(about.requireActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(DownActivity.class, intent).setup().get();
    }

    @Test
    public void tasksAreListedAndTheMenuRemovesThemAll() {
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "app.apk");
        // Port 1 on localhost; ignoreCheckPermissions skips Aria's permission check, and "App" is
        // stored in the task's extended field.
        Aria.download(RuntimeEnvironment.getApplication()).load("http://localhost:1/app.apk")
                .ignoreCheckPermissions().setExtendField("App").setFilePath(target.getPath()).create();
        DownActivity a = open();
        // listsDownload matches by address, because tasks created by other tests in the same run
        // may be listed too.
        assertTrue(MainActivityTest.listsDownload(a, "http://localhost:1/app.apk"));
        a.binding.iconCard.performClick();
        assertEquals(View.VISIBLE, a.binding.switchLayout.getVisibility());
        // The menu has two entries.
        assertEquals(2, a.binding.switchRv.getAdapter().getItemCount());
        // The menu's names are hidden strings, blank at run time: the first entry matches both
        // of the menu's actions.
        MainActivityTest.clickItem(a.binding.switchRv, 0);
        assertEquals(View.INVISIBLE, a.binding.switchLayout.getVisibility());
        // After the action the list adapter holds no rows at all, other tests' tasks included.
        assertEquals(0, a.binding.rv.getAdapter().getItemCount());
    }
}
