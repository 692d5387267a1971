/*
 * Makes the bars transparent, keeps the screen on while this window is shown, and starts a Timer
 * whose task runs at once and then every 1000 ms. onDestroy cancels the timer, so the task stops
 * once the screen is gone.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.app.DelayedUiTask;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityClockBinding;

import java.util.Timer;

/**
 * Full-screen clock: a timer posts the time and date to the screen once a second (the
 * DelayedUiTask of kind 2 does the update on the UI thread).
 */
public class ClockActivity extends BaseActivity<ActivityClockBinding> {

    /**
     * A Timer runs its tasks on its own background thread, which lives until cancel is called.
     */
    private Timer timer;

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        timer = new Timer();
        // The delay of 0 shows the time immediately instead of after the first second.
        timer.schedule(new DelayedUiTask(this, 2), 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so the timer thread stops and no further ticks are
        // scheduled.
        timer.cancel();
        super.onDestroy();
    }
}
