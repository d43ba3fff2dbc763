// Stand-in for the account SDK's session service (sign-in service, not rebuilt): holds whether a user is signed in
// and that user's values, as the phone sign-in (f) keeps them from the server's answer and its session token (the
// "x-tt-token" that the token manager kept from the same answer). It starts signed out; nothing is kept across runs.
package com.bytedance.sdk.account.a;

import com.ss.android.token.NamePair;
import com.ss.android.token.TokenManager;

import org.json.JSONObject;

import java.util.Collections;

public class e {
    private volatile boolean loggedIn;
    private volatile String token;
    /** The signed-in user's id: the app reads it as such through AccountManager.getUserId. */
    private volatile Long userId;
    private volatile String phone;
    private volatile String avatarUrl;

    /** Whether a user is signed in. */
    public boolean a() {
        return loggedIn;
    }

    /**
     * The sign-in state changed: true keeps the session that a sign-in gave (signed in while it holds a token),
     * false signs the session out, dropping every user value and the session token.
     */
    public void a(boolean keepSession) {
        if (!keepSession) {
            token = null;
            userId = null;
            phone = null;
            avatarUrl = null;
            TokenManager.updateTokens(null, Collections.singletonList(new NamePair("x-tt-token", "")));
        }
        loggedIn = token != null;
    }

    /** Keeps the user that a sign-in answered with (user_id, mobile, avatar_url) and the session token. */
    void signIn(JSONObject user) {
        token = TokenManager.getToken();
        userId = user.optLong("user_id");
        phone = user.optString("mobile");
        avatarUrl = user.optString("avatar_url");
        loggedIn = token != null;
    }

    /** Refreshes the signed-in user's values from the account server for a scene; nothing is kept across runs, so nothing changes. */
    public void a(String scene) {
    }

    public String g() {
        return token;
    }

    public Long b() {
        return userId;
    }

    /** The signed-in user's id as text. */
    public String e() {
        return userId == null ? null : String.valueOf(userId);
    }

    public String d() {
        return phone;
    }

    public String c() {
        return avatarUrl;
    }
}
