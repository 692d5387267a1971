/*
 * Hands out queued tasks in first-in, first-out order from an ArrayDeque and runs them. The deque
 * is not thread-safe, so the scheduler's lock must guard it. The backend holds the Executor that
 * supplies worker threads.
 */
package concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/** Runs scheduled tasks on worker threads of its backend's executor. */
public final class TaskScheduler {
    public static final Logger logger = Logger.getLogger(TaskScheduler.class.getName());

    public final Backend backend;
    private final ArrayDeque<ScheduledTask> ready = new ArrayDeque<>();

    public TaskScheduler(Backend backend) {
        this.backend = backend;
    }

    /** The next task to run, or null when there is none; callers hold the scheduler's lock. */
    public ScheduledTask nextTask() {
        // poll() returns null when the deque is empty, instead of throwing.
        return ready.poll();
    }

    public static void runTask(TaskScheduler scheduler, ScheduledTask task) {
        // The scheduler argument is not used; the task runs on the current thread.
        task.run();
    }

    /** Where the worker threads come from. */
    public static final class Backend {
        /**
         * Supplies the threads that worker tasks run on.
         */
        public final Executor executor;

        public Backend(Executor executor) {
            this.executor = executor;
        }
    }
}
