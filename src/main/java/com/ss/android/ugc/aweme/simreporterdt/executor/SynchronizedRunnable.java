/*
 * Runs its task while holding one lock shared by all instances, so no two wrapped tasks overlap; a
 * null task does nothing.
 */
package com.ss.android.ugc.aweme.simreporterdt.executor;

public class SynchronizedRunnable implements Runnable {
    private Runnable task;
    private static Object lock = new Object();

    public SynchronizedRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (lock) {
            if (task != null) {
                task.run();
            }
        }
    }
}
