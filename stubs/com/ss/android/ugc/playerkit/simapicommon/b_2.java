// Stand-in for the player kit's application holder under its obfuscated name (outside code, no
// registry serves it): b() is the one instance, a(app) hands it the Application.
package com.ss.android.ugc.playerkit.simapicommon;

import android.app.Application;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    private volatile Application application;

    private b_2() {
    }

    public static b_2 b() {
        return INSTANCE;
    }

    public void a(Application application) {
        this.application = application;
    }

    public Application a() {
        return application;
    }
}
