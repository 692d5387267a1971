// Stand-in for PianoView (com.oblabex.pianoview): an 88-key keyboard of key views in a horizontal scroller; a touched key sounds, lights up and is reported to the OnPianoListener.
package com.oblabex.pianoview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.oblabex.pianoview.utils.PianoEventHandler;
import com.oblabex.pianoview.utils.KeySounds;

import listener.OnLoadAudioListener;
import listener.OnPianoAutoPlayListener;
import listener.OnPianoListener;
import piano.PianoKeyType;
import piano.PianoVoice;
import piano.PlaybackEntry;
import piano.PlaybackQueue;

public class PianoView extends HorizontalScrollView {

    private static final PianoVoice[] WHITE_VOICES = PianoVoice.values();
    private static final PianoVoice[] BLACK_VOICES = {PianoVoice.DO, PianoVoice.RE, PianoVoice.FA, PianoVoice.SO, PianoVoice.LA};
    private static final long AUTO_PRESS_MS = 200;

    private final PlaybackQueue keys = PlaybackQueue.standard();
    private final FrameLayout keyboard;
    private final int whiteWidth;
    private int maxStreams = 10;
    private boolean canPress = true;
    private OnPianoListener pianoListener;
    private OnPianoAutoPlayListener autoPlayListener;
    private OnLoadAudioListener loadAudioListener;

    /** True while a tune plays by itself. */
    public boolean isAutoPlaying;
    /** The key sounds, made when the view is first attached. */
    public KeySounds audioUtils;

    public PianoView(Context context) {
        this(context, null);
    }

    public PianoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        whiteWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                context.getResources().getDisplayMetrics());
        keyboard = new FrameLayout(context);
        addView(keyboard, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        buildKeys();
    }

    private void buildKeys() {
        int whiteCount = 0;
        for (PlaybackEntry[] group : keys.whiteKeys) {
            for (PlaybackEntry entry : group) {
                KeyView key = new KeyView(getContext(), entry, voiceOf(entry));
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(whiteWidth, FrameLayout.LayoutParams.MATCH_PARENT);
                lp.leftMargin = whiteCount * whiteWidth;
                keyboard.addView(key, lp);
                whiteCount++;
            }
        }
        // A black key straddles the border after the white key a semitone below it.
        int blackWidth = whiteWidth * 2 / 3;
        int[] whiteBefore = {0, 1, 3, 4, 5};
        for (PlaybackEntry[] group : keys.blackKeys) {
            for (PlaybackEntry entry : group) {
                int left = entry.group == 0 ? 0 : 2 + (entry.group - 1) * 7 + whiteBefore[entry.index];
                KeyView key = new KeyView(getContext(), entry, voiceOf(entry));
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(blackWidth, 0);
                lp.leftMargin = (left + 1) * whiteWidth - blackWidth / 2;
                keyboard.addView(key, lp);
            }
        }
        keyboard.setMinimumWidth(whiteCount * whiteWidth);
    }

    private static PianoVoice voiceOf(PlaybackEntry entry) {
        if (entry.group == 0) {
            return entry.type == PianoKeyType.WHITE ? WHITE_VOICES[5 + entry.index] : PianoVoice.LA;
        }
        return entry.type == PianoKeyType.WHITE ? WHITE_VOICES[entry.index] : BLACK_VOICES[entry.index];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Black keys take the upper three fifths of the height.
        for (int i = 0; i < keyboard.getChildCount(); i++) {
            KeyView key = (KeyView) keyboard.getChildAt(i);
            if (key.entry.type == PianoKeyType.BLACK) {
                key.getLayoutParams().height = h * 3 / 5;
            }
        }
        keyboard.requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (audioUtils == null) {
            audioUtils = new KeySounds(getContext(),
                    new PianoEventHandler(this, Looper.getMainLooper(), PianoEventHandler.KIND_PIANO), maxStreams);
            audioUtils.loadMusic(keys);
        }
        post(() -> {
            if (pianoListener != null) {
                pianoListener.onPianoInitFinish();
            }
        });
    }

    public void setSoundPollMaxStream(int maxStreams) {
        this.maxStreams = maxStreams;
    }

    public void setPianoListener(OnPianoListener listener) {
        this.pianoListener = listener;
    }

    public void setAutoPlayListener(OnPianoAutoPlayListener listener) {
        this.autoPlayListener = listener;
    }

    public OnPianoAutoPlayListener getAutoPlayListener() {
        return autoPlayListener;
    }

    public void setLoadAudioListener(OnLoadAudioListener listener) {
        this.loadAudioListener = listener;
    }

    public OnLoadAudioListener getLoadAudioListener() {
        return loadAudioListener;
    }

    public void setCanPress(boolean canPress) {
        this.canPress = canPress;
    }

    /** The visible width. */
    public int getLayoutWidth() {
        return getWidth();
    }

    /** The width of the whole keyboard. */
    public int getPianoWidth() {
        return keyboard.getWidth() > 0 ? keyboard.getWidth() : keyboard.getMinimumWidth();
    }

    /** Scrolls to progress percent of the way from the left end to the right end. */
    public void scroll(int progress) {
        int range = Math.max(0, getPianoWidth() - getLayoutWidth());
        smoothScrollTo(range * Math.max(0, Math.min(100, progress)) / 100, 0);
    }

    /** Sounds and lights a key of a tune for a moment; called by the auto-play thread on the main thread. */
    public void autoPlay(PlaybackEntry entry) {
        for (int i = 0; i < keyboard.getChildCount(); i++) {
            KeyView key = (KeyView) keyboard.getChildAt(i);
            if (key.entry.type == entry.type && key.entry.group == entry.group && key.entry.index == entry.index) {
                key.setKeyDown(true);
                if (audioUtils != null) {
                    audioUtils.playMusic(key.entry);
                }
                key.postDelayed(() -> key.setKeyDown(false), AUTO_PRESS_MS);
                return;
            }
        }
    }

    private final class KeyView extends View {
        final PlaybackEntry entry;
        final PianoVoice voice;
        private final GradientDrawable face = new GradientDrawable();

        KeyView(Context context, PlaybackEntry entry, PianoVoice voice) {
            super(context);
            this.entry = entry;
            this.voice = voice;
            face.setStroke(1, Color.DKGRAY);
            setBackground(face);
            setKeyDown(false);
            if (entry.type == PianoKeyType.BLACK) {
                setElevation(2f);
            }
        }

        void setKeyDown(boolean down) {
            if (entry.type == PianoKeyType.WHITE) {
                face.setColor(down ? Color.LTGRAY : Color.WHITE);
            } else {
                face.setColor(down ? Color.DKGRAY : Color.BLACK);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!canPress) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    setKeyDown(true);
                    if (audioUtils != null) {
                        audioUtils.playMusic(entry);
                    }
                    if (pianoListener != null) {
                        pianoListener.onPianoClick(entry.type, voice, entry.index, entry.group);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    setKeyDown(false);
                    performClick();
                    return true;
                default:
                    return true;
            }
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }
}
