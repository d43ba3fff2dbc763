// Stand-in for Play Services' Task (obfuscated name i): completes once, with a result or an exception.
package com.google.android.gms.tasks;

public class i<T> {

    private boolean complete;
    private T result;
    private Exception exception;

    synchronized void complete(T value, Exception error) {
        if (!complete) {
            complete = true;
            result = value;
            exception = error;
        }
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized T getResult() {
        return result;
    }
}
