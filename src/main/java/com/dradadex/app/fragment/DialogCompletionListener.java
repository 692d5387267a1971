/*
 * Reacts to the end of MediaPlayer playback: kinds 0 and 1 both dismiss the bottom sheet dialog,
 * and any other kind passes the dialog and player to SniffAudioFragment.onPlaybackComplete.
 */
package com.dradadex.app.fragment;

import android.media.MediaPlayer;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogCompletionListener implements MediaPlayer.OnCompletionListener {
public final int kind;
public final BottomSheetDialog dialog;

public DialogCompletionListener(BottomSheetDialog dialog, int kind) {
this.kind = kind;
this.dialog = dialog;
}

@Override
public final void onCompletion(MediaPlayer mp) {
switch (kind) {
case 0: dialog.dismiss(); break;
case 1: dialog.dismiss(); break;
default: SniffAudioFragment.onPlaybackComplete(dialog, mp); break;
}
}
}
