package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.CommonUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/** Opens the tool screens as the tool menu does, and hands them picked files. */
final class ToolScreens {
    private ToolScreens() {
    }

    /**
     * Opens a screen the way a tool chip does: the menu action gets the chip's label (the label is a
     * hidden string of the menu, decoded here by the menu's own decoder).
     */
    static <T extends Activity> T openFromMenu(Class<T> screen, String labelHex) {
        return menuController(screen, labelHex).get();
    }

    /** As openFromMenu, giving the controller of the screen's life. */
    static <T extends Activity> ActivityController<T> menuController(Class<T> screen, String labelHex) {
        Application app = RuntimeEnvironment.getApplication();
        CommonUtils.handleMenuAction(app, CommonUtils.decodeXorHex(labelHex));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Clicks the screen's pick button and answers the picker with a content Uri of file. */
    static void pick(Activity activity, View pickButton, File file) {
        pickButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(PickedFileProvider.uriOf(file)));
    }

    /** The text of the latest status toast (the app's toasts carry an icon and a text view). */
    static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        ViewGroup group = (ViewGroup) view;
        return ((TextView) group.getChildAt(group.getChildCount() - 1)).getText().toString();
    }

    /** A PNG file of the given pixels (row by row) in the test's cache folder. */
    static File png(String name, int width, int height, int... pixels) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A picked file that is no picture: it decodes to nothing. */
    static File notAPicture() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write("no picture".getBytes());
        }
        return file;
    }

    /** The gallery folder that the picture tools save to: the app's name under external storage. */
    static File galleryFolder() {
        return new File(android.os.Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(com.dradadex.sdlypro.R.string.app_name));
    }

    /** The bitmap an image view shows. */
    static Bitmap shown(android.widget.ImageView view) {
        return ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** A picture of one colour. */
    static File solidPng(String name, int width, int height, int color) throws IOException {
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, color);
        return png(name, width, height, pixels);
    }

    /**
     * The gallery's document provider as the picker answers it: a content Uri whose row holds the
     * file's path in whatever column is asked for.
     */
    public static final class PickedFileProvider extends ContentProvider {
        static final String AUTHORITY = "com.dradadex.test.picked";

        static Uri uriOf(File file) {
            Robolectric.buildContentProvider(PickedFileProvider.class).create(AUTHORITY);
            return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath("picked")
                    .appendQueryParameter("path", file.getAbsolutePath()).build();
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            Arrays.fill(row, uri.getQueryParameter("path"));
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
