// Stand-in for the native-library loader (loads a library of the app by its name); no registry serves it. It hands
// on to System.loadLibrary, which throws UnsatisfiedLinkError for a library that does not ship.
package com.bytedance.nativeloader;

import android.content.Context;

public final class Attrs {

    private Attrs() {
    }

    public static void loadLibrary(String name, Context context) {
        System.loadLibrary(name);
    }
}
