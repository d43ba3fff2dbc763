/*
 * Decides whether the app runs as an instant app and caches the answer in static fields, keyed by
 * the application context last seen.
 */
package com.google.android.gms.common.b;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.util.m;

public class InstantApps {
    private static Context a;
    private static Boolean b;

    // The result is cached for the last application context seen
    public static synchronized boolean isInstantApp(Context context) {
        boolean booleanValue;
        Boolean instantApp;
        MethodCollector.i(21464);
        Context applicationContext = context.getApplicationContext();
        // Recomputes when nothing is cached or when the application context differs by identity
        // from the cached one.
        if (a == null || b == null || a != applicationContext) {
            // Cleared first, so if the check throws, no stale answer remains; b stays null and the
            // next call recomputes.
            b = null;
            if (m.h()) {
                instantApp = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
            } else {
                try {
                    // When m.h() is false, the answer is whether this runtime class can be loaded.
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    instantApp = Boolean.TRUE;
                } catch (ClassNotFoundException e) {
                    instantApp = Boolean.FALSE;
                }
            }
            b = instantApp;
            a = applicationContext;
        }
        booleanValue = b;
        MethodCollector.o(21464);
        return booleanValue;
    }
}
