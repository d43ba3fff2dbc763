// Stand-in for the native-library loader (loads a library of the app by its name); no registry serves it. It hands
// on to System.loadLibrary, which throws UnsatisfiedLinkError for a library that does not ship. The album scanner's
// libraries (ILASDK and its wcdb) stand here in Java (ILASDKDouyinJNI's stand-in), so they need no loading.
package com.bytedance.nativeloader;

import android.content.Context;
import java.util.Arrays;
import java.util.List;

public final class Attrs {

    private static final List<String> IN_JAVA = Arrays.asList("wcdb", "ILASDK");

    private Attrs() {
    }

    public static void loadLibrary(String name, Context context) {
        if (!IN_JAVA.contains(name)) {
            System.loadLibrary(name);
        }
    }
}
