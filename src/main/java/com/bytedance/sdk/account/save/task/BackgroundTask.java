/*
 * Runs a subclass's call on the TTExecutors normal executor, then posts the result to the main
 * looper for onPostExecute. Each execute starts a fresh run, and an exception from call ends that
 * run before anything is posted.
 */
package com.bytedance.sdk.account.save.task;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.common.utility.concurrent.TTExecutors;

/** Runs {@link #call} off the main thread and hands its result to {@link #onPostExecute} on it. */
public abstract class BackgroundTask {
    /**
     * Created once for the class from the main looper, so results reach the main thread whichever
     * thread calls execute.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected abstract Object call();

    protected abstract void onPostExecute(Object result);

    public void execute() {
        TTExecutors.getNormalExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final Object result = call();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }
}
