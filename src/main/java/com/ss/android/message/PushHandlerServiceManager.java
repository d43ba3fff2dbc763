/*
 * Keeps one HandlerThread for the singleton, started lazily on the first request. Every handler it
 * hands out posts to that thread, so their callbacks run one after another.
 */
package com.ss.android.message;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Hands out handlers on the push SDK's one handler thread.
 */
public class PushHandlerServiceManager {

    private static final PushHandlerServiceManager INSTANCE = new PushHandlerServiceManager();
    private HandlerThread thread;

    public static PushHandlerServiceManager get() {
        return INSTANCE;
    }

    /**
     * Synchronized so two first callers cannot each start a thread. The thread is never quit here.
     */
    public synchronized Handler getHandler(Handler.Callback callback) {
        if (thread == null) {
            thread = new HandlerThread("PushHandler");
            thread.start();
        }
        return new Handler(thread.getLooper(), callback);
    }
}
