// Stand-in for PianoView's main-thread handler (com.oblabex.pianoview utils): passes the sound store's loading messages to the piano's OnLoadAudioListener.
package com.oblabex.pianoview.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.oblabex.pianoview.view.PianoView;

import listener.OnLoadAudioListener;

public class PianoEventHandler extends Handler {

    /** KIND_PIANO: the owner is a PianoView. Other kinds hold an owner that is sent no messages. */
    public static final int KIND_PIANO = 0;

    public final Object owner;
    public final int kind;

    public PianoEventHandler(Object owner, Looper looper, int kind) {
        super(looper);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (kind != KIND_PIANO) {
            return;
        }
        PianoView piano = (PianoView) owner;
        OnLoadAudioListener listener = piano.getLoadAudioListener();
        switch (msg.what) {
            case KeySounds.MSG_START:
                if (listener != null) listener.loadPianoAudioStart();
                break;
            case KeySounds.MSG_PROGRESS:
                if (listener != null) listener.loadPianoAudioProgress(msg.arg1);
                break;
            case KeySounds.MSG_ERROR:
                if (listener != null) listener.loadPianoAudioError((Exception) msg.obj);
                break;
            case KeySounds.MSG_FINISH:
                if (listener != null) listener.loadPianoAudioFinish();
                break;
            default:
                break;
        }
    }
}
