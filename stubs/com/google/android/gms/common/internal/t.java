// Stand-in for Play Services' telemetry logging options (obfuscated name t): the api name, handed to the service as connection extras (b).
package com.google.android.gms.common.internal;

import android.os.Bundle;

public class t {

    private final String api;

    public t(String api) {
        this.api = api;
    }

    public final Bundle b() {
        Bundle bundle = new Bundle();
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }
}
