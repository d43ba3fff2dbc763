/*
 * Runs one authorization round trip. Launched with the is_auth extra, it keeps the redirect uri
 * and asks AuthHelper to start the request. When a later intent without that flag arrives, through
 * a new intent or a fresh launch, it passes that intent and the stored uri to the API, hands the
 * answer to AuthHelper and finishes. onResume uses the same flag, so any resume after the first
 * ends the flow as a cancel.
 */
package com.bytedance.sdk.account.platform.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.account.platform.api.AuthInfoProvider;
import com.bytedance.sdk.account.platform.base.ServiceLocator;
import com.tiktok.open.sdk.auth.AuthApi;
import com.tiktok.open.sdk.auth.AuthResponse;

public class AuthActivity extends Activity {
    /**
     * Stays null when no AuthInfo is registered; onCreate then finishes with no init, and
     * onNewIntent skips handling.
     */
    private AuthApi authApi = null;
    private String redirectUri = "";

    private void finishWithError(int code, String s) {
        AuthHelper.deliverResult(code, s, null);
        finish();
    }

    private void handleIntent(Intent intent) {
        // handleIntent needs both the intent and the redirect uri kept from the auth launch or the
        // saved state; without either the flow ends with code -1.
        if (intent == null || TextUtils.isEmpty(redirectUri)) {
            finishWithError(-1, "intent is null or redirectUri is empty");
            return;
        }
        final AuthResponse response = authApi.a(intent, redirectUri);
        AuthHelper.handleResponse(response);
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast expects the registered AuthInfoProvider to be an AuthInfo; a null lookup leaves
        // authApi null.
        AuthInfo info = (AuthInfo) ServiceLocator.get(AuthInfoProvider.class);
        if (info != null) {
            authApi = new AuthApi(this);
        }

        if (authApi == null) {
            finishWithError(-1, "no init");
            return;
        }
        final Intent intent = getIntent();
        if (intent == null) {
            finishWithError(-1, "intent is null");
            return;
        }
        final boolean isAuth = intent.getBooleanExtra("is_auth", false);
        if (isAuth) {
            redirectUri = intent.getStringExtra("redirect_uri");
            // startAuth returns false when no params are pending, when an exception is thrown, or
            // when the send call returns false.
            if (!AuthHelper.startAuth(this, authApi)) {
                finishWithError(-1, "start authorize error");
            }
        } else {
            // Restore the redirect uri after the activity was recreated
            if (TextUtils.isEmpty(redirectUri) && savedInstanceState != null) {
                redirectUri = savedInstanceState.getString("redirect_uri");
            }
            handleIntent(intent);
        }
    }

    @Override
    protected void onNewIntent(final Intent newIntent) {
        super.onNewIntent(newIntent);
        setIntent(newIntent);
        if (authApi != null) {
            handleIntent(newIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        final Intent intent = getIntent();
        // The first resume follows the authorize start; any later one means the user came back without a result
        if (intent != null && intent.getBooleanExtra("is_auth", false)) {
            intent.removeExtra("is_auth");
        } else {
            // After handleIntent has passed a result on, AuthHelper already counts the flow as
            // delivered, so this -2 only finishes the activity.
            finishWithError(-2, "user cancel authorize");
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        Bundle bundle = outState != null ? outState : new Bundle();
        // Read back in onCreate's non-auth branch when the activity is recreated before the answer
        // arrives.
        bundle.putString("redirect_uri", redirectUri);
        super.onSaveInstanceState(bundle);
    }
}
