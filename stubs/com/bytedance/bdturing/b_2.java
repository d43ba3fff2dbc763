// Stand-in for the BdTuring verification SDK's client (sign-in verification service, not rebuilt): init(config)
// keeps the config; a challenge needs the verification server, which is not here, so it fails at once.
package com.bytedance.bdturing;

import android.app.Activity;

import com.bytedance.bdturing.verify.config.BaseQuery;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    private volatile BdTuringConfig config;

    private b_2() {
    }

    public static b_2 getInstance() {
        return INSTANCE;
    }

    public b_2 init(BdTuringConfig config) {
        this.config = config;
        return this;
    }

    public BdTuringConfig b() {
        return config;
    }

    public void a(Activity activity, BaseQuery query, c_2 callback) {
        if (callback != null) {
            callback.b(query.getResultCode(), null);
        }
    }
}
