// Stand-in for the app's renamed copy of bolts' Task (bolts-tasks): hands on to bolts.Task.
package a;

import bolts.Task;
import java.util.concurrent.Callable;

public class h {
    /** Runs the callable on bolts' background executor. */
    public static <T> Task<T> a(Callable<T> callable) {
        return Task.callInBackground(callable);
    }
}
