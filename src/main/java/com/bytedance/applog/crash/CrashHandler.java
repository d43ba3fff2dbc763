/*
 * Sends every uncaught exception in the process through the registered callbacks, then on to
 * whichever default handler was in place before. The single instance is built lazily on the first
 * getInstance call, and that construction installs it as the default handler, so nothing is
 * intercepted until getInstance has run. Callbacks sit in a copy-on-write set, so one can be added
 * while a crash is being dispatched without disturbing the loop.
 */
package com.bytedance.applog.crash;

import android.os.Process;

import com.bytedance.bdinstall.util.LazyValue;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final CopyOnWriteArraySet<CrashCallback> callbacks;
    private final Thread.UncaughtExceptionHandler defaultHandler;
    private static final LazyValue<CrashHandler> instanceHolder =
            new LazyValue<CrashHandler>() {
                @Override
                protected CrashHandler compute(Object... args) {
                    return new CrashHandler();
                }
            };

    private CrashHandler() {
        MethodCollector.i(36574);
        this.callbacks = new CopyOnWriteArraySet<>();
        // The earlier handler must be read before the next line replaces it; reading it afterwards
        // would return this object, and the chain would call itself.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        MethodCollector.o(36574);
    }

    public static CrashHandler getInstance() {
        MethodCollector.i(36549);
        CrashHandler c = instanceHolder.get();
        MethodCollector.o(36549);
        return c;
    }

    private void invokeDefaultHandler(Thread thread, Throwable th) {
        MethodCollector.i(36748);
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, th);
        } else {
            // With no earlier handler to defer to, the process is ended here; System.exit only
            // runs if killProcess returns.
            try {
                Process.killProcess(Process.myPid());
                System.exit(10);
            } catch (Throwable ignored) {
            }
        }
        MethodCollector.o(36748);
    }

    public void addCallback(CrashCallback cb) {
        MethodCollector.i(36640);
        this.callbacks.add(cb);
        MethodCollector.o(36640);
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public void uncaughtException(Thread t, Throwable e) {
        MethodCollector.i(36731);
        Iterator<CrashCallback> it = this.callbacks.iterator();
        while (it.hasNext()) {
            // A throwing callback is swallowed so the remaining callbacks and the default handler
            // still run.
            try {
                it.next().onUncaughtException(t, e);
            } catch (Throwable ignored) {
            }
        }
        invokeDefaultHandler(t, e);
        MethodCollector.o(36731);
    }
}
