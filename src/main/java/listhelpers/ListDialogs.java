/*
 * Shows any list as a choice dialog, labelled by each entry's string form, and reports the tapped
 * index.
 */
package listhelpers;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;

/*
 * One of the small types behind com.dradadex.app.ExportImageRunnable's modes 9 to 13 and its default
 * mode: an ad/statistics library's own posted tasks that R8 merged into that class (no code of the
 * app builds those modes; the library is a stand-in in stubs/ now).
 */
/** Shows a list for choosing one entry. */
public final class ListDialogs {
    private ListDialogs() {
    }

    public static void showList(Activity activity, List list, ItemCallback callback) {
        CharSequence[] labels = new CharSequence[list.size()];
        for (int i = 0; i < labels.length; i++) {
            // String.valueOf turns a null entry into the text "null" instead of throwing.
            labels[i] = String.valueOf(list.get(i));
        }
        // A tap on a setItems dialog also dismisses it, so one showing yields at most one
        // callback.
        new AlertDialog.Builder(activity)
                .setItems(labels, (dialog, which) -> callback.onItemChosen(which))
                .show();
    }
}
