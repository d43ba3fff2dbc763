// Stand-in for the log bridge under its obfuscated name (outside code, no registry serves it):
// a(callback) registers the callback that ALogInitializer hands it.
package com.e.a;

import java.util.concurrent.CopyOnWriteArrayList;

public final class a_2 {
    private static final CopyOnWriteArrayList<com.e.a.a.a_2> callbacks = new CopyOnWriteArrayList<>();

    private a_2() {
    }

    public static void a(com.e.a.a.a_2 callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }
}
