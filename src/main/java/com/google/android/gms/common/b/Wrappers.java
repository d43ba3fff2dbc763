/*
 * Process-wide holder that creates one PackageManagerWrapper lazily and hands it out.
 * packageManager goes through the static instance a. Its synchronized b builds the wrapper on the
 * first call and returns that same wrapper afterwards, ignoring any later context.
 */
package com.google.android.gms.common.b;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Wrappers {
    private static final Wrappers a;
    private PackageManagerWrapper b = null;

    static {
        MethodCollector.i(21429);
        a = new Wrappers();
        MethodCollector.o(21429);
    }

    public static PackageManagerWrapper packageManager(Context context) {
        MethodCollector.i(21428);
        PackageManagerWrapper inspector = a.b(context);
        MethodCollector.o(21428);
        return inspector;
    }
    
    public final synchronized PackageManagerWrapper b(Context context) {
        if (this.b == null) {
            PackageManagerWrapper packageInspector;
            // The application context is used when present, so the cached wrapper holds it rather
            // than the context passed in.
            if (context.getApplicationContext() != null) {
                packageInspector = new PackageManagerWrapper(context.getApplicationContext());
            } else {
                packageInspector = new PackageManagerWrapper(context);
            }
            this.b = packageInspector;
        }
        return this.b;
    }
}
