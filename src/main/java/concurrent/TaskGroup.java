/*
 * Named group of tasks, exposing its name through LogSource.
 */
package concurrent;

import tasks.LogSource;

/** A named queue of tasks. */
public final class TaskGroup implements LogSource {
    private final String name;

    public TaskGroup(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
