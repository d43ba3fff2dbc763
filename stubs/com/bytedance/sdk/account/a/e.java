// Stand-in for the account SDK's session service (sign-in service, not rebuilt): holds whether a
// user is signed in and that user's values; nobody signs in here, so it starts signed out.
package com.bytedance.sdk.account.a;

public class e {
    private volatile boolean loggedIn;
    private volatile String token;
    private volatile Long expirationTime;
    private volatile String userId;
    private volatile String phone;
    private volatile String avatarUrl;

    /** Whether a user is signed in. */
    public boolean a() {
        return loggedIn;
    }

    /** Signs the session out; every user value is cleared. */
    public void a(boolean fromServer) {
        loggedIn = false;
        token = null;
        expirationTime = null;
        userId = null;
        phone = null;
        avatarUrl = null;
    }

    /** Refreshes the signed-in user's values from the account server for a scene; no server here, so nothing changes. */
    public void a(String scene) {
    }

    public String g() {
        return token;
    }

    public Long b() {
        return expirationTime;
    }

    public String e() {
        return userId;
    }

    public String d() {
        return phone;
    }

    public String c() {
        return avatarUrl;
    }
}
