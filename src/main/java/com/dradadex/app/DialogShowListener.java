/*
 * Routes a dialog's show event to one of nine behaviours chosen by the integer mode fixed at
 * construction. Each branch casts the stored target, dialog and payload to the types that branch
 * expects, so a listener built with a mismatched combination throws ClassCastException only when
 * the dialog is shown. Most branches hand off to a static method on an activity, adapter or
 * fragment. The others attach button click listeners or expand a bottom sheet directly. This work
 * waits for the show event because an AlertDialog's buttons can be fetched only once the dialog
 * exists.
 */
package com.dradadex.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.arialyy.aria.core.common.AbsEntity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.adapter.DownAdapter;
import com.dradadex.app.activity.tools.DialogClickListener;
import com.dradadex.app.activity.tools.DialogDismissClickListener;
import com.dradadex.xk.databinding.DialogMusicPlayBinding;
import com.dradadex.xk.databinding.DialogTextBinding;
import com.dradadex.app.fragment.MusicPlayCallback;
import com.dradadex.app.fragment.MusicPlaySheetCallback;
import com.dradadex.app.fragment.MusicPlaySlideListener;
import com.dradadex.app.fragment.SniffAudioFragment;
import com.dradadex.xk.movie.activity.MovieDetailsActivity;
import com.dradadex.xk.music.notification.MusicNotificationHandler;

import java.util.HashMap;
import java.util.Objects;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    /**
     * Selects the branch in onShow. Values 0 to 8 have explicit cases, and any other value falls
     * to the default branch.
     */
    public final int mode;
    /**
     * Untyped because its real type depends on mode, for example a Context in mode 8 or a
     * MusicPlayCallback in modes 5 and 6.
     */
    public final     Object target;
    public final     AppCompatDialog  dialog;
    /**
     * Per-mode extra data, such as a String, a view binding, an AbsEntity or a HashMap, cast
     * inside the matching branch.
     */
    public final     Object payload;

    // Always uses mode 8: wires the positive and negative buttons of the dialog.
    public DialogShowListener(AlertDialog dialog, Context context, String payload) {
        this.mode = 8;
        this.dialog = dialog;
        this.target = context;
        this.payload = payload;
    }

    /**
     * Nothing here checks that target, dialog and payload suit the given mode. The caller must
     * keep them consistent.
     */
    public DialogShowListener(Object target, AppCompatDialog dialog, Object payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.dialog = dialog;
        this.payload = payload;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (mode) {
            case 0: {
                AppDetailsActivity.callSetupDialogButtons((AppDetailsActivity) target, (AlertDialog) dialog, (String) payload, dialogInterface);
                return;
            }
            case 1: {
                BrowserActivity.bindDialogButtons((BrowserActivity) target, (AlertDialog) dialog, (String) payload, dialogInterface);
                return;
            }
            case 2: {
                LanzouFolderActivity.onBottomSheetShow((LanzouFolderActivity) target, (BottomSheetDialog) dialog, (DialogTextBinding) payload, dialogInterface);
                return;
            }
            // The positive and neutral buttons get the same listener type and differ only in its
            // last argument. The negative button gets a separate pair listener built from the same
            // handler and action handler.
            case 3: {
                MusicNotificationHandler handler = (MusicNotificationHandler) target;
                AlertDialog alertDialog = (AlertDialog) dialog;
                download.DownloadActionHandler actionHandler = (download.DownloadActionHandler) payload;
                final Button positive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button neutral = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                positive.setOnClickListener(new VideoParseClickListener2(handler, alertDialog, actionHandler, 0));
                negative.setOnClickListener(new com.lxj.easyadapter.PairClickListener(3, handler, actionHandler));
                neutral.setOnClickListener(new VideoParseClickListener2(handler, alertDialog, actionHandler, 1));
                return;
            }
            case 4: {
                DownAdapter.handleDialogShow((DownAdapter) target, (AlertDialog) dialog, (AbsEntity) payload, dialogInterface);
                return;
            }
            // Modes 5 and 6 differ only in the sheet callback class they attach,
            // MusicPlaySlideListener here and MusicPlaySheetCallback in mode 6.
            case 5: {
                MusicPlayCallback callback = (MusicPlayCallback) target;
                AppCompatDialog appCompatDialog = (BottomSheetDialog) dialog;
                DialogMusicPlayBinding musicPlayBind = (DialogMusicPlayBinding) payload;
                // design_bottom_sheet is the container view that BottomSheetDialog places its
                // content in. requireNonNull makes a missing container fail at this point with a
                // NullPointerException.
                FrameLayout frameLayout = appCompatDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(Objects.requireNonNull(frameLayout));
                // Forces the sheet fully open on show instead of stopping at its peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                MusicPlaySlideListener slideListener = new MusicPlaySlideListener(callback, musicPlayBind);
                // The callback is added on every show, so showing the same dialog again registers
                // another instance.
                behavior.addBottomSheetCallback(slideListener);
                return;
            }
            case 6: {
                MusicPlayCallback callback2 = (MusicPlayCallback) target;
                AppCompatDialog appCompatDialog2 = (BottomSheetDialog) dialog;
                DialogMusicPlayBinding musicPlayBind2 = (DialogMusicPlayBinding) payload;
                FrameLayout frameLayout2 = appCompatDialog2.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior2 = BottomSheetBehavior.from(Objects.requireNonNull(frameLayout2));
                behavior2.setState(BottomSheetBehavior.STATE_EXPANDED);
                MusicPlaySheetCallback sheetCallback2 = new MusicPlaySheetCallback(callback2, musicPlayBind2);
                behavior2.addBottomSheetCallback(sheetCallback2);
                return;
            }
            case 7: {
                SniffAudioFragment.onSheetShown((SniffAudioFragment) target, (BottomSheetDialog) dialog, (DialogMusicPlayBinding) payload, dialogInterface);
                return;
            }
            // Setting a listener directly on an AlertDialog button replaces its built-in
            // dismiss-on-click. The positive button therefore leaves the dialog open unless
            // DialogClickListener closes it, and the negative button is explicitly given a
            // dismissing listener.
            case 8: {
                AlertDialog alertDialog2 = (AlertDialog) dialog;
                Context context = (Context) target;
                String str = (String) payload;
                Button positive2 = alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negative2 = alertDialog2.getButton(AlertDialog.BUTTON_NEGATIVE);
                positive2.setOnClickListener(new DialogClickListener(alertDialog2, context, str));
                negative2.setOnClickListener(new DialogDismissClickListener(alertDialog2, 1));
                return;
            }
            // Also reached by any mode above 8, and it always treats the target as a
            // MovieDetailsActivity.
            default: {
                MovieDetailsActivity.onDialogShow((MovieDetailsActivity) target, (AlertDialog) dialog, (HashMap) payload, dialogInterface);
                return;
            }
        }
    }
}
