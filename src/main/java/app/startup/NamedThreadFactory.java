/*
 * Creates threads for an executor, each named with the one given name and set to the lowest
 * priority so its work yields to other threads.
 */
package app.startup;

import java.util.concurrent.ThreadFactory;

/** emoji2's ConcurrencyHelpers.createBackgroundPriorityExecutor thread factory (R8 made it a class). */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
