/*
 * Keeps the state of one pending sign-in in static fields and turns the answer into a callback.
 * authorize stores the params and a soft reference to the callback, clears the busy flag and opens
 * AuthActivity. AuthActivity then calls startAuth, which creates a PKCE code verifier and sends
 * the request, and later calls handleResponse or deliverResult. The busy flag lets at most one of
 * onSuccess or onResponse fire per authorize call, and the callback reference is dropped once a
 * result is handled.
 */
package com.bytedance.sdk.account.platform.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.account.platform.api.AuthInfoProvider;
import com.bytedance.sdk.account.platform.base.AuthCallback;
import com.bytedance.sdk.account.platform.base.AuthParams;
import com.bytedance.sdk.account.platform.base.EventTracker;
import com.bytedance.sdk.account.platform.base.PlatformAuthResponse;
import com.bytedance.sdk.account.platform.base.ServiceLocator;
import com.tiktok.open.sdk.auth.AuthApi;
import com.tiktok.open.sdk.auth.AuthRequest;
import com.tiktok.open.sdk.auth.AuthResponse;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

class AuthHelper {
    /**
     * Maps a scope name to the comma-separated user fields it grants; handleResponse falls back to
     * it for granted scopes missing from the params' customScopeNames.
     */
    static final Map<String, String> scopeFields = new HashMap<>();
    private static AuthParams authParams;
    /**
     * Soft reference, so a callback reclaimed before the answer gets no call, though delivery
     * still marks the flow done.
     */
    private static SoftReference<AuthCallback> callbackRef;
    /**
     * Replaced by startAuth for each request and copied into the success bundle under
     * code_verifier.
     */
    private static String codeVerifier;
    // true once the pending result has been delivered
    private static boolean busy = true;

    static {
        scopeFields.put("user.info.basic", "open_id,union_id,avatar_url,avatar_large_url,avatar_url_100,display_name");
        scopeFields.put("user.info.stats", "follower_count,likes_count,video_count,following_count");
        scopeFields.put("user.info.profile", "profile_web_link,profile_deep_link,bio_description,is_verified");
        scopeFields.put("user.account.type", "is_private_account,is_business_account,is_government_account,business_account_type");
        scopeFields.put("user.info.username", "username");
        scopeFields.put("user.info.email", "email");
        scopeFields.put("user.info.phone", "phone");
        scopeFields.put("music.profile.manage", "is_music_profile_enabled");
    }

    /**
     * If the service locator returns null or a non-AuthInfo, this throws, and startAuth turns that
     * into false; a null redirect uri is sent as an empty string.
     */
    private static AuthRequest buildRequest(AuthParams authParams, final String codeVerifier) {
        final AuthRequest authRequest = new AuthRequest(
                ((AuthInfo) ServiceLocator.get(AuthInfoProvider.class)).getCode(),
                joinScopes(authParams.scopes, authParams.optionalScopes, authParams.extraScopes),
                authParams.redirectUri != null ? authParams.redirectUri.toString() : "",
                codeVerifier, authParams.prompt, authParams.language);
        return authRequest;
    }

    /**
     * Joins required, optional and extra scopes in that order with commas, skipping null or empty
     * entries, and drops the trailing comma. It returns null when scopes is null or empty, even if
     * the other sets have entries, and an empty string when every entry is blank. Duplicates
     * across sets are kept. Example: {a}, {b}, null gives a,b.
     */
    private static String joinScopes(final Set<String> scopes, final Set<String> optionalScopes, final Set<String> extraScopes) {
        if (scopes == null || scopes.isEmpty()) {
            return null;
        }
        String result = null;
        final StringBuilder stringBuilder = new StringBuilder();
        for (final String scope : scopes) {
            if (!TextUtils.isEmpty(scope)) {
                stringBuilder.append(scope);
                stringBuilder.append(",");
            }
        }
        if (optionalScopes != null && !optionalScopes.isEmpty()) {
            for (final String scope2 : optionalScopes) {
                if (!TextUtils.isEmpty(scope2)) {
                    stringBuilder.append(scope2);
                    stringBuilder.append(",");
                }
            }
        }
        if (extraScopes != null && !extraScopes.isEmpty()) {
            for (final String scope2 : extraScopes) {
                if (!TextUtils.isEmpty(scope2)) {
                    stringBuilder.append(scope2);
                    stringBuilder.append(",");
                }
            }
        }
        if (stringBuilder.length() > 0) {
            result = stringBuilder.substring(0, stringBuilder.length() - 1);
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Reports an error or cancel. It returns at once if the flow is already done. Otherwise it
     * marks the flow done even when the callback is gone, sets cancelled for -2, copies the bundle
     * into the response extras and a JSON map for tracking, then calls onResponse.
     */
    public static void deliverResult(final int code, final String s, final Bundle bundle) {
        if (busy) {
            return;
        }
        busy = true;
        if (callbackRef != null && callbackRef.get() != null) {
            final PlatformAuthResponse response = new PlatformAuthResponse(code, s);
            if (code == -2) {
                response.cancelled = true;
            }
            JSONObject params = new JSONObject();
            if (bundle != null) {
                response.extras = bundle;
                // JSONObject.put rejects some values, such as non-finite doubles; the copy stops
                // at that key, the error is printed, and tracking goes ahead with the keys copied
                // so far.
                try {
                    for (String key : bundle.keySet()) {
                        params.put(key, bundle.get(key));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            EventTracker.track("tiktok", 0, response.scopes, response.state,
                    response.cancelled, params);

            callbackRef.get().onResponse(response);
        }
        callbackRef = null;
    }

    /**
     * A null answer gives Integer.MAX_VALUE with response null. A non-zero error code passes
     * through. A zero code without an auth code is invalid_response. Otherwise onSuccess gets a
     * bundle with the code, state, granted scopes and fields, extras, code verifier and redirect
     * uri.
     */
    public static void handleResponse(final AuthResponse authResponse) {
        if (authResponse == null) {
            deliverResult(Integer.MAX_VALUE, "response null", null);
            return;
        }
        final int errCode = authResponse.getErrorCode();
        if (errCode == 0) {
            final String code = authResponse.getAuthCode();
            final String state = authResponse.getState();
            final String grantedScopes = authResponse.getGrantedPermissions();
            if (TextUtils.isEmpty(code)) {
                deliverResult(Integer.MAX_VALUE, "invalid_response", authResponse.getExtras());
                return;
            }
            try {
                final Bundle bundle = new Bundle();
                bundle.putString("auth_code", code);
                bundle.putString("state", state);
                if (!TextUtils.isEmpty(grantedScopes)) {
                    bundle.putString("granted_permission", grantedScopes);
                    // Example: granted user.info.basic,user.info.email with no custom names gives
                    // granted_fields
                    // open_id,union_id,avatar_url,avatar_large_url,avatar_url_100,display_name,email;
                    // unknown scopes add nothing.
                    final String[] grantedScope = grantedScopes.split(",");
                    if (grantedScope != null && grantedScope.length > 0) {
                        // Map each granted scope to the user fields it unlocks
                        final StringBuilder stringBuilder = new StringBuilder();
                        for (final String s : grantedScope) {
                            // A custom entry wins over the built-in map even when its value is
                            // empty, and then that scope contributes no fields.
                            final String custom = authParams.customScopeNames != null && authParams.customScopeNames.containsKey(s) ? authParams.customScopeNames.get(s) : scopeFields.get(s);
                            if (!TextUtils.isEmpty(custom)) {
                                stringBuilder.append(custom);
                                stringBuilder.append(',');
                            }
                        }

                        // Removes the trailing comma; when no granted scope maps to fields,
                        // granted_fields is an empty string.
                        if (stringBuilder.length() > 0) {
                            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        }
                        bundle.putString("granted_fields", stringBuilder.toString());
                    }
                }
                bundle.putBundle("extras", authResponse.getExtras());
                bundle.putString("ttop_version", "v2");
                bundle.putString("code_verifier", codeVerifier);
                if (authParams != null && authParams.redirectUri != null) {
                    bundle.putString("redirect_url", authParams.redirectUri.toString());
                }

                // Same one-shot guard as deliverResult, so an answer arriving after the flow is
                // done is ignored.
                if (!busy) {
                    busy = true;
                    if (callbackRef != null && callbackRef.get() != null) {
                        EventTracker.track("tiktok", 1, null, null, false, null);
                        callbackRef.get().onSuccess(bundle);
                    }
                    callbackRef = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // This reaches the callback only when the failure came before the busy check. An
                // exception thrown by onSuccess itself ends here with busy already set, so this
                // report is dropped.
                deliverResult(Integer.MAX_VALUE, "invalid_response", authResponse.getExtras());
            }
        } else {
            // Error codes pass through unchanged, so a -2 here also sets cancelled in
            // deliverResult.
            deliverResult(errCode, authResponse.getErrorMsg(), authResponse.getExtras());
        }
    }

    /**
     * Starts a sign-in: keeps the params and callback for the answer, and opens AuthActivity,
     * which sends the request and receives the answer at the params' redirect uri.
     */
    static void authorize(final Activity activity, final AuthParams params, final AuthCallback callback) {
        authParams = params;
        callbackRef = new SoftReference<>(callback);
        // Re-arms delivery; a result still pending from an earlier authorize is replaced, not
        // delivered.
        busy = false;
        Intent intent = new Intent(activity, AuthActivity.class);
        intent.putExtra("is_auth", true);
        // A missing redirect uri becomes an empty string, which AuthActivity's handleIntent
        // rejects with -1 when the answer comes back.
        intent.putExtra("redirect_uri", params.redirectUri != null ? params.redirectUri.toString() : "");
        activity.startActivity(intent);
    }

    public static boolean startAuth(final Activity activity, final AuthApi authApi) {
        if (activity == null || authApi == null || authParams == null) {
            return false;
        }
        try {
            // A new verifier for each request, stored before sending so handleResponse can put it
            // in the success bundle.
            String codeVerifier = com.tiktok.open.sdk.auth.pkce.PkceUtils.INSTANCE.generateCodeVerifier();
            AuthHelper.codeVerifier = codeVerifier;
            final AuthRequest request = buildRequest(authParams, codeVerifier);
            AuthApi.AuthMethod authMethod = AuthApi.AuthMethod.TikTokApp;
            // Auth types 1 and 2 authorize through a browser tab
            if (authParams.authType == 1 || authParams.authType == 2) {
                authMethod = AuthApi.AuthMethod.ChromeTab;
            }
            return authApi.a(request, authMethod);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
