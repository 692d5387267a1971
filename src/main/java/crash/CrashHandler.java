package crash;

import android.util.Log;

import com.dradadex.xk.application.Application;

/**
 * The process's default uncaught-exception handler, installed by Application. It logs the
 * exception and hands it on to the handler that was installed before it (kept from
 * Application.defaultExceptionHandler when it is made), which ends the process as usual.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Application application) {
        this.previous = application.defaultExceptionHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "Uncaught exception in thread " + thread.getName(), throwable);
        if (previous != null && previous != this) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
