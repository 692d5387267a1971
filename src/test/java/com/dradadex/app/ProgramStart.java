/*
 * Launches the app under Robolectric the way a home screen would, then prints a plain-text outline
 * of whatever the first screen shows. The single test looks up the launcher activity through the
 * package manager and builds it through its whole start-up lifecycle. It then drains the main
 * looper many times so that posted work and short background tasks can finish first. describe
 * walks a view tree depth-first and prints only visible views, indented by depth. describeDialog
 * adds the title, list items and buttons of any AppCompat alert still showing, then hands that
 * dialog's own window to describe.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program as a launcher would: the real Application, then the activity that the
 * manifest names for MAIN/LAUNCHER, and prints what its first screen shows. Run it with
 * {@code mvn -q test -Dtest=ProgramStart -Dtest.output.to.file=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The query matches MAIN plus LAUNCHER only inside this package, and the assertion needs
        // exactly one match. A manifest with no launcher entry, or with two, therefore fails here
        // before any activity is built.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        String name = found.get(0).activityInfo.name;
        // asSubclass throws ClassCastException if the manifest names a class that is not an
        // Activity, so the run stops instead of building the wrong type.
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);

        // setClassName makes the launcher intent explicit, so the built activity receives the same
        // intent a launcher would send. setup runs create, start, post-create, resume and makes
        // the window visible.
        Activity activity = Robolectric.buildActivity(type, launcher.setClassName(app, name)).setup().get();
        // Twenty rounds of idling plus a 50 ms sleep give background work about one second to post
        // results back, and each idle runs whatever arrived. Raise the count if the first screen
        // depends on slower work.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        View content = activity.getWindow().getDecorView();
        // isShown is true only if the decor view and all its ancestors are visible and attached,
        // so this confirms setup really put the window on screen.
        assertTrue(content.isShown());
        StringBuilder out = new StringBuilder();
        out.append("\n===== Program start =====\n");
        out.append("Application: ").append(app.getClass().getName()).append('\n');
        // An activity that called finish during start-up is flagged, because the screen printed
        // below may then belong to a window that is about to close.
        out.append("Launcher activity: ").append(name).append(activity.isFinishing() ? " (finishing)" : "")
                .append('\n');
        out.append("----- Screen -----\n");
        describe(content, 0, out);
        // The shadow's list can include dialogs that were shown and later dismissed, so isShowing
        // keeps the output to those still on screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.append("----- Dialog showing: ").append(dialog.getClass().getName()).append(" -----\n");
                describeDialog(dialog, out);
            }
        }
        out.append("===== End of first screen =====\n");
        System.out.println(out);
    }

    private static void describeDialog(Dialog dialog, StringBuilder out) {
        View root = dialog.getWindow().getDecorView();
        // alertTitle exists only in AppCompat's alert layout; other dialogs return null here and
        // simply get no title line.
        TextView title = root.findViewById(androidx.appcompat.R.id.alertTitle);
        if (title != null) {
            out.append("title: \"").append(title.getText()).append("\"\n");
        }
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog) dialog;
            // getListView is null for alerts built without items, and the adapter can be null too;
            // both checks are needed before counting rows.
            ListView list = alert.getListView();
            if (list != null && list.getAdapter() != null) {
                Adapter items = list.getAdapter();
                for (int i = 0; i < items.getCount(); i++) {
                    // getCheckedItemPosition returns -1 when nothing is checked, which never
                    // equals an index, so no row gets the mark. With a single-choice list checked
                    // at position 1, the second line reads: item 1 (checked).
                    out.append("item ").append(i).append(i == list.getCheckedItemPosition() ? " (checked)" : "")
                            .append(": \"").append(items.getItem(i)).append("\"\n");
                }
            }
            // kinds and which are parallel arrays, where kinds[i] labels the button id which[i];
            // reorder both together or the labels will be wrong.
            String[] kinds = {"positive", "negative", "neutral"};
            int[] which = {android.content.DialogInterface.BUTTON_POSITIVE,
                android.content.DialogInterface.BUTTON_NEGATIVE, android.content.DialogInterface.BUTTON_NEUTRAL};
            for (int i = 0; i < kinds.length; i++) {
                Button button = alert.getButton(which[i]);
                // Only buttons that are present and visible are listed, so a dialog with just a
                // positive button prints one button line.
                if (button != null && button.getVisibility() == View.VISIBLE) {
                    out.append(kinds[i]).append(" button: \"").append(button.getText()).append("\"\n");
                }
            }
        }
        out.append("views:\n");
        // Depth 1 indents the dialog's view tree one level below the "views:" heading.
        describe(root, 1, out);
    }

    /** Each shown view: its class, its id's name and, for text views, its text. */
    private static void describe(View view, int depth, StringBuilder out) {
        // Returning here also skips the children, so a hidden group hides its whole subtree from
        // the output.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Two spaces per level; a view at depth 3 is preceded by six spaces.
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids created at run time have no resource entry, so getResourceEntryName throws
                // Resources.NotFoundException, a RuntimeException; the catch then prints the raw
                // number instead.
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            // Buttons and edit fields extend TextView, so their labels and typed text are printed
            // as well.
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, so the output follows the drawing order of each
            // group.
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
