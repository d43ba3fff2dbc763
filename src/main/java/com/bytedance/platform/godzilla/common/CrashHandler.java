/*
 * Default uncaught-exception handler that offers each crash to a shared, ordered list of
 * CrashFilter objects and records every decision in CrashRecorder. A crash is skipped if an
 * OutOfMemoryError appears in its cause chain. A crash a filter accepts is swallowed, and if it
 * happened on the main thread the handler restarts the main looper so message processing
 * continues. Crashes no filter accepts, OutOfMemoryErrors and failures inside the handler go to
 * the handler that was the default before install.
 */
package com.bytedance.platform.godzilla.common;

import android.os.Looper;

import java.util.LinkedList;
import java.util.List;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler previousHandler;

    private boolean installed;

    /**
     * Static, so every instance shares and mutates the same filter list; each access synchronizes
     * on the list itself.
     */
    private static final List<CrashFilter> filters;

    static {
        filters = new LinkedList();
    }

    public void clearFilters() {
        synchronized (filters) {
            filters.clear();
        }
    }

    public boolean addFilter(CrashFilter filter) {
        synchronized (filters) {
            return filters.add(filter);
        }
    }

    public boolean removeFilter(CrashFilter filter) {
        synchronized (filters) {
            return filters.remove(filter);
        }
    }

    public void install() {
        if (installed) {
            return;
        }
        // A second install on the same instance does nothing; if this handler is already the
        // default, nothing is chained, so forwarding cannot loop back into itself.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        //Avoid stack overflow
        if (previousHandler == this) {
            previousHandler = null;
        } else {
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        installed = true;
    }

    private void forwardToPrevious(Thread t, Throwable e){
        if (previousHandler != null && previousHandler != this) {
            previousHandler.uncaughtException(t, e);
        }
    }

    private boolean isOutOfMemory(Throwable e){
        if(e == null){
            return false;
        }

        try {
            // Examines at most 22 throwables (i from 0 to 21); a longer chain with no
            // OutOfMemoryError at those depths counts as not out of memory.
            for (int i = 0; ; i++) {
                if (e instanceof OutOfMemoryError) {
                    return true;
                }
                if(i > 20){
                    return false;
                }
                Throwable cause = e.getCause();
                if(cause != null){
                    e = cause;
                }else{
                    break;
                }
            }
        } catch (Throwable e2) {
        }
        return false;
    }

    private boolean dispatchToFilters(Thread t, Throwable e){
        try {
            synchronized (filters) {
                // Filters are asked in insertion order and the first one returning true wins; a
                // filter that throws is skipped without a record, and the list lock stays held
                // while filters run.
                for (CrashFilter filter : filters) {
                    try {
                        if (!filter.handles(t, e)) {
                            CrashRecorder.getInstance().record(t, e, filter, false);
                        } else {
                            CrashRecorder.getInstance().record(t, e, filter, true);
                            return true;
                        }
                    } catch (Throwable e3) {
                    }
                }
            }
        } catch (Throwable e2) { }
        return false;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            if(!isOutOfMemory(e)){
                if(dispatchToFilters(t, e)){
                    // For an accepted crash on the main thread, Looper.loop is re-entered so
                    // messages keep flowing. Each later Exception escaping the loop is filtered
                    // the same way, and an unaccepted one is forwarded and ends the loop. Errors
                    // are not caught here and reach the outer catch. On other threads an accepted
                    // crash simply ends here.
                    if (t != null && t.getName().equals("main") && Looper.myLooper() == Looper.getMainLooper()) {
                        while (true) {
                            try {
                                Looper.loop();
                            } catch (Exception e2) {
                                if(!isOutOfMemory(e2) && dispatchToFilters(t, e2)){
                                    continue;
                                }
                                forwardToPrevious(t, e2);
                                return;
                            }
                        }
                    }
                    return;
                }
            }
            forwardToPrevious(t, e);
        } catch (Throwable e2) {
            forwardToPrevious(t, e2);
        }
    }
}
