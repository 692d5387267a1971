/*
 * Robolectric tests of the picture upload screen, opened as the tool menu opens it. Picking a file
 * shows its card and path. The upload button warns when nothing is picked, and otherwise starts a
 * request whose failure appears in an alert. The upload's answer is fed straight to ResultHandler
 * with code 6, written to the result text, and closes the shared loading dialog. ToolScreens opens
 * the screen and writes and picks the pictures, and the static AppUtils.loadingDialog tells the
 * tests when background work has ended.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.TestSupport;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.databinding.ActivityPictureUrlBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PictureUrlActivityTest {

    /**
     * The menu entry's label, handed to ToolScreens.openFromMenu by every test in the class.
     */
    private static final String LABEL = "8f7e25596e0e6f5511457a2d58682b";

    @Test
    public void thePickedPicturesUploadFailsOnTheHiddenAddressAndTellsWhy() throws Exception {
        PictureUrlActivity activity = ToolScreens.openFromMenu(PictureUrlActivity.class, LABEL);
        ActivityPictureUrlBinding b = activity.binding;
        // A real 2 by 2 PNG file, so that picking it has an absolute path to show; its colour
        // plays no part in the checks.
        File picture = ToolScreens.solidPng("upload.png", 2, 2, Color.MAGENTA);
        ToolScreens.pick(activity, b.button1, picture);
        assertEquals(View.VISIBLE, b.card.getVisibility());
        assertEquals(picture.getAbsolutePath(), b.path.getText().toString());

        b.button2.performClick();
        // The upload address is a hidden string, blank at run time: the request cannot be made,
        // and the failure is shown in an alert with the exception.
        TestSupport.await(() -> !AppUtils.loadingDialog.isShowing());
        // The alert is shown after the loading dialog closes, so once that dialog is gone the
        // alert is the latest dialog.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        String message = ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("IllegalArgumentException"));
        // A failed upload writes nothing to the result text.
        assertEquals("", b.textview.getText().toString());
    }

    @Test
    public void theAnswerOfTheUploadIsShownAsItIs() {
        PictureUrlActivity activity = ToolScreens.openFromMenu(PictureUrlActivity.class, LABEL);
        // onSuccess must close the loading dialog, so one is shown first; otherwise the last
        // assertion would pass trivially.
        AppUtils.showLoadingDialog(activity);
        // The upload's answer is the address of the stored picture, handed to the screen's handler.
        new ResultHandler(6, activity).onSuccess("https://img.example.org/i/abc123.png");
        assertEquals("https://img.example.org/i/abc123.png", activity.binding.textview.getText().toString());
        assertTrue(!AppUtils.loadingDialog.isShowing());
    }

    @Test
    public void uploadingWithoutAPictureWarns() {
        PictureUrlActivity activity = ToolScreens.openFromMenu(PictureUrlActivity.class, LABEL);
        activity.binding.button2.performClick();
        // Exactly one toast, the warning, and no request is made.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
