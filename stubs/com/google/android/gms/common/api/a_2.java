// Stand-in for Play Services' Api (obfuscated name a_2): a named api with its client builder (a_3) and client key (g); f is a client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.k;

public final class a_2<O> {

    private final String name;
    private final a_3<?, O> builder;
    private final g<?> key;

    public <C extends f> a_2(String name, a_3<C, O> builder, g<C> key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public interface f {
    }

    public static final class g<C extends f> {
    }

    public abstract static class a_3<T extends f, O> {
        public abstract T a(Context context, Looper looper, com.google.android.gms.common.internal.e settings, O options,
                com.google.android.gms.common.api.internal.e callbacks, k listener);
    }
}
