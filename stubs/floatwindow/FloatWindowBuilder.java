// Stand-in for EasyFloat's window builder: puts the configured view into a window of its own through the WindowManager, over the activity or over everything, and lets it be dragged.
package floatwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.data.FloatConfig;

import floatenums.FloatShowPattern;
import floatenums.FloatSidePattern;
import floating.FloatManager;

public class FloatWindowBuilder {

    public final Context context;
    public final FloatConfig config = new FloatConfig();

    public FloatWindowBuilder(Context context) {
        this.context = context;
    }

    public void onCreateFailed(String reason) {
        if (config.callbacks != null) {
            config.callbacks.createdResult(false, reason, null);
        }
    }

    public void createWindow() {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            View view = config.layoutView != null ? config.layoutView
                    : LayoutInflater.from(context).inflate(config.layoutId, null, false);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            if (config.showPattern == FloatShowPattern.CURRENT_ACTIVITY && context instanceof Activity) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                params.token = ((Activity) context).getWindow().getDecorView().getWindowToken();
            } else {
                params.type = Build.VERSION.SDK_INT >= 26
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE;
            }
            params.format = PixelFormat.TRANSLUCENT;
            params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | (config.hasEditText ? 0 : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    | (config.immersionStatusBar ? WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS : 0);
            params.gravity = config.gravity;
            params.x = config.offsetPair.getFirst();
            params.y = config.offsetPair.getSecond();
            params.width = config.widthMatch ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = config.heightMatch ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            if (config.dragEnable) {
                view.setOnTouchListener(new DragListener(windowManager, params));
            }
            windowManager.addView(view, params);
            config.layoutView = view;
            FloatManager.put(config.floatTag, this);
            if (config.invokeView != null) {
                config.invokeView.invoke(view);
            }
            if (config.floatAnimator != null) {
                config.floatAnimator.setTarget(view);
                config.floatAnimator.start();
            }
            if (config.callbacks != null) {
                config.callbacks.createdResult(true, null, view);
            }
        } catch (RuntimeException e) {
            onCreateFailed(String.valueOf(e.getMessage()));
        }
    }

    /** Moves the window with the finger, within the screen, and settles it by the side pattern. */
    private final class DragListener implements View.OnTouchListener {
        private final WindowManager windowManager;
        private final WindowManager.LayoutParams params;
        private float lastX;
        private float lastY;

        DragListener(WindowManager windowManager, WindowManager.LayoutParams params) {
            this.windowManager = windowManager;
            this.params = params;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = config.displayHeight != null
                    ? config.displayHeight.getDisplayRealHeight(context)
                    : context.getResources().getDisplayMetrics().heightPixels;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    params.gravity = Gravity.START | Gravity.TOP;
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    params.x = location[0];
                    params.y = location[1];
                    return false;
                case MotionEvent.ACTION_MOVE:
                    params.x = clamp(params.x + (int) (event.getRawX() - lastX), 0, screenWidth - view.getWidth());
                    params.y = clamp(params.y + (int) (event.getRawY() - lastY), 0, screenHeight - view.getHeight());
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    windowManager.updateViewLayout(view, params);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (config.sidePattern == FloatSidePattern.RESULT_HORIZONTAL) {
                        boolean left = params.x + view.getWidth() / 2 < screenWidth / 2;
                        params.x = left ? 0 : screenWidth - view.getWidth();
                        windowManager.updateViewLayout(view, params);
                    }
                    return false;
                default:
                    return false;
            }
        }

        private int clamp(int value, int min, int max) {
            return Math.max(min, Math.min(value, Math.max(min, max)));
        }
    }
}
