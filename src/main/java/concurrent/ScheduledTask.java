/*
 * Pairs a name and a group with the Runnable it runs. The name is reported through LogValue.
 */
package concurrent;

import tasks.LogValue;

/** A named unit of work that belongs to a group. */
public final class ScheduledTask implements LogValue {
    private final String name;
    public final TaskGroup group;
    private final Runnable work;

    public ScheduledTask(String name, TaskGroup group, Runnable work) {
        this.name = name;
        this.group = group;
        this.work = work;
    }

    @Override
    public String getName() {
        return name;
    }

    public void run() {
        // Runs on the calling thread; exceptions from the work pass to the caller.
        work.run();
    }
}
