/*
 * Runs when a thread dies of an uncaught exception. It builds an intent for DebugActivity that
 * carries the stack trace text, has AlarmManager fire it one second later, then forwards the
 * exception to the handler that was there before.
 */
package crash;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dradadex.app.activity.tools.DebugActivity;
import com.dradadex.xk.application.Application;

/**
 * The process's default uncaught-exception handler, installed by Application. It has the crash
 * report screen (DebugActivity) opened with the exception's stack trace, through an alarm that
 * outlives the crashed process, then hands the exception on to the handler that was installed
 * before it (kept in Application.defaultExceptionHandler), which ends the process as usual.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Application application;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Application application) {
        this.application = application;
        // The earlier handler is read only once, here, so Application must store
        // defaultExceptionHandler before it constructs this class.
        this.previous = application.defaultExceptionHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // NEW_TASK is needed to start an activity from the application context; CLEAR_TASK drops
        // the crashed app's existing task.
        Intent intent = new Intent(application, DebugActivity.class)
                .putExtra(DebugActivity.stringDecrypt("", 96), Log.getStackTraceString(throwable))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent report = PendingIntent.getActivity(application, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
        // The alarm is held by the system, so it still fires after this process ends; RTC with now
        // plus 1000 ms fires about a second later.
        alarms.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, report);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
