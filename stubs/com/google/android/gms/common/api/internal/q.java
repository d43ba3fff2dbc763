// Stand-in for Play Services' TaskApiCall (obfuscated name q) and its builder a_2: the remote call, the features it needs, and whether it may auto-resolve.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

public class q {

    final Feature[] features;
    final boolean autoResolve;
    final m call;

    q(Feature[] features, boolean autoResolve, m call) {
        this.features = features;
        this.autoResolve = autoResolve;
        this.call = call;
    }

    public static a_2 a() {
        return new a_2();
    }

    public static class a_2 {
        private Feature[] features;
        private boolean autoResolve = true;
        private m call;

        public a_2 a(Feature[] features) {
            this.features = features;
            return this;
        }

        public a_2 a(boolean autoResolve) {
            this.autoResolve = autoResolve;
            return this;
        }

        public a_2 a(m call) {
            this.call = call;
            return this;
        }

        public q a() {
            if (call == null) {
                throw new IllegalArgumentException("execute parameter required");
            }
            return new q(features, autoResolve, call);
        }
    }
}
