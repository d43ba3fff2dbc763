// Stand-in for Play Services' TaskCompletionSource (obfuscated name j): a sets the result of its task, b fails it.
package com.google.android.gms.tasks;

public class j<T> {

    private final i<T> task = new i<>();

    public i<T> a() {
        return task;
    }

    public void a(T result) {
        task.complete(result, null);
    }

    public void b(Exception error) {
        task.complete(null, error);
    }
}
