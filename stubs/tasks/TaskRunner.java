// Stand-in for the app's renamed task runner (on bolts-tasks): runs a callable on an executor through bolts.Task.
package tasks;

import bolts.Task;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskRunner {
    /** The background executor, bolts' own. */
    public static final Executor executor = Task.BACKGROUND_EXECUTOR;

    private TaskRunner() {
    }

    public static <T> Task<T> submit(Callable<T> callable, Executor executor) {
        return Task.call(callable, executor);
    }
}
