// Stand-in for Play Services' GoogleApi (obfuscated name h): an api's calls fail, since no Play Services run on this device.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.api.internal.q;
import com.google.android.gms.tasks.i;
import com.google.android.gms.tasks.j;

public class h<O> {

    private final Context context;
    private final com.google.android.gms.common.api.a_2<O> api;
    private final O options;

    public h(Context context, com.google.android.gms.common.api.a_2<O> api, O options, a_2 settings) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.api = api;
        this.options = options;
    }

    /** Runs a call on the api's service; with no Play Services here, the task fails. */
    protected final <T> i<T> a(q call) {
        j<T> source = new j<>();
        source.b(new IllegalStateException("Google Play services are not available for " + api.getName()));
        return source.a();
    }

    /** The call settings; a is the default. */
    public static class a_2 {
        public static final a_2 a = new a_2();
    }
}
