/*
 * Static facade that sends token and account work either to a pluggable TokenService or to the
 * TokenClient singleton. A service must be set with setTokenService before init, which throws
 * IllegalStateException otherwise. Init runs once, configures the client and hands over any keys
 * gathered beforehand. Token reads and updates reach the client only after init and are merged
 * with, or passed on to, each registered TokenInterceptor; before init they return null or do
 * nothing. Network calls, host lookup, storage and context come from the service, while listeners
 * receive login, token, log and error notifications.
 */
package com.ss.android.token;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.AccountSettings;
import com.ss.android.UserInfoProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class TokenManager {
    private static ErrorListener errorListener;
    /**
     * Only read back by isEnabled; nothing else in this class branches on it.
     */
    private static boolean enabled = false;
    /**
     * Copied into the client once, during init.
     */
    private static volatile boolean debugEnabled = true;
    /**
     * Volatile so that getToken, getTokens and updateTokens, which are not synchronized, see the
     * flag that the synchronized init sets.
     */
    private static volatile boolean initialized;
    /**
     * Walked in list order by getTokens and updateTokens.
     */
    private static List<TokenInterceptor> interceptors = new ArrayList();
    private static volatile LogListener logListener;
    // Keys added before init are buffered here and handed to the client on init.
    private static Set<String> pendingKeys = Collections.synchronizedSet(new HashSet<String>());
    private static StateListener stateListener;
    private static TokenService tokenService;
    private static UserInfoProvider userInfoProvider;

    public interface ErrorListener {
        void onError(Throwable th);
    }

    public interface LogListener {
        void log(int i, String str, String str2);
    }

    public interface StateListener {
        void onLoginChanged(boolean z);

        void onTokenChanged(String str);
    }

    public static void setTokenService(TokenService s) {
        tokenService = s;
    }

    /**
     * Reports logged out when no service has been set, instead of failing.
     */
    public static boolean isLoggedIn() {
        if (tokenService == null) {
            return false;
        }
        return tokenService.isLoggedIn();
    }

    /**
     * Only notifies the listener; what isLoggedIn returns still comes from the service.
     */
    public static void setAccountState(boolean isLoggedIn) {
        if (stateListener != null) {
            stateListener.onLoginChanged(isLoggedIn);
        }
    }

    public static AccountSettings getUserInfo(boolean refresh) {
        if (userInfoProvider != null) {
            return userInfoProvider.getAccountSettings(refresh);
        }
        return null;
    }

    /**
     * Puts scene in the query string and, when freshly fetched settings exist, adds one form field
     * named by the settings' own key; the request always asks for the token to be attached.
     */
    public static void fetchAccountInfo(String scene, TokenService.TokenCallback callback) {
        Map<String, String> getParams = new HashMap();
        getParams.put("scene", scene);
        Map<String, String> postParams = new HashMap();
        AccountSettings settings = getUserInfo(true);
        if (settings != null) {
            postParams.put(settings.getKey(), settings.getValue());
        }
        request("https://" + getHost() + "/passport/account/info/v2/", postParams, getParams, true, callback);
    }

    /**
     * Returns null before init instead of calling the client.
     */
    public static String getToken() {
        MethodCollector.i(18530);
        if (initialized) {
            String token = TokenClient.getInstance().getToken();
            MethodCollector.o(18530);
            return token;
        }
        MethodCollector.o(18530);
        return null;
    }

    /**
     * Synchronized together with addPendingKeys, so no key can land in the buffer between the
     * flush and the switch to forwarding keys straight to the client.
     */
    public static synchronized void init(Context context, CommandHandler handler) {
        MethodCollector.i(18351);
        if (!initialized) {
            // Checked before anything changes, so a failed init leaves initialized false and init
            // can be called again.
            if (tokenService == null) {
                IllegalStateException illegalStateException = new IllegalStateException("did not call TokenManager.setTokenService()!");
                MethodCollector.o(18351);
                throw illegalStateException;
            }
            TokenClient.init(context, handler);
            TokenClient.getInstance().setDebugEnabled(debugEnabled);
            initialized = true;
            // The buffer is dropped after the flush; later addPendingKeys calls take the
            // initialized branch and never touch it.
            if (pendingKeys.size() != 0) {
                TokenClient.getInstance().addPendingKeys(pendingKeys);
                pendingKeys.clear();
                pendingKeys = null;
            }
            TTTokenMonitor.onInit();
        }
        MethodCollector.o(18351);
    }

    /**
     * Starts from the client's tokens for url, then lays each interceptor's map over them, so a
     * later source wins on a duplicate name; for example client {a:1} and interceptor {a:2, b:3}
     * give {a:2, b:3}. A null client result becomes an empty map before merging.
     */
    public static Map<String, String> getTokens(String url) {
        MethodCollector.i(18440);
        if (initialized) {
            Map<String, String> tokens = TokenClient.getInstance().getTokens(url);
            if (interceptors != null) {
                if (tokens == null) {
                    tokens = new HashMap();
                }
                for (TokenInterceptor interceptor : interceptors) {
                    if (interceptor != null) {
                        Map<String, String> interceptorTokens = interceptor.getTokens(url);
                        if (interceptorTokens != null) {
                            tokens.putAll(interceptorTokens);
                        }
                    }
                }
            }
            MethodCollector.o(18440);
            return tokens;
        }
        MethodCollector.o(18440);
        return null;
    }

    public static String getHost() {
        // Needs setTokenService to have been called first; buildUrl, fetchAccountInfo and logout
        // build their URLs through this call.
        return tokenService.getHost();
    }

    public static void setEnabled(boolean e) {
        enabled = e;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void storeValue(String key, String value) {
        if (tokenService != null) {
            tokenService.storeValue(key, value);
        }
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    /**
     * Priority 3 is the value of android.util.Log.DEBUG.
     */
    public static void logEvent(String key, String event) {
        log(3, key, event);
    }

    public static String buildUrl(String uri) {
        return "https://" + getHost() + uri;
    }

    /**
     * Sent without the token. The wrapper tells the caller first and then, on success only, calls
     * the state listener's token-changed hook; a failure reaches only the caller.
     */
    public static void logout(String from, final TokenService.TokenCallback callback) {
        Map<String, String> postParams = new HashMap();
        postParams.put("logout_from", from);
        request("https://" + getHost() + "/passport/user/logout/", postParams, null, false, new TokenService.TokenCallback() {
            @Override
            public void onSuccess(TokenService.TokenResponse response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
                if (stateListener != null) {
                    stateListener.onTokenChanged(from);
                }
            }

            @Override
            public void onFailure(TokenService.TokenResponse response) {
                if (callback != null) {
                    callback.onFailure(response);
                }
            }
        });
    }

    /**
     * False when there is no context or the lookup throws; true only when an active network exists
     * and reports itself connected.
     */
    public static boolean isNetworkAvailable() {
        boolean isConnected = false;
        if (getContext() == null) {
            return false;
        }
        try {
            NetworkInfo info = ((ConnectivityManager) getContext().getSystemService("connectivity")).getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                isConnected = true;
            }
            return isConnected;
        } catch (Exception e) {
            return isConnected;
        }
    }

    public static Context getContext() {
        if (tokenService != null) {
            return tokenService.getContext();
        }
        return null;
    }

    /**
     * Does nothing before init; after it, the client is updated first and then each non-null
     * interceptor receives the same key and pairs.
     */
    public static void updateTokens(String key, List<NamePair> namePairs) {
        MethodCollector.i(18528);
        if (initialized) {
            TokenClient.getInstance().updateTokens(key, namePairs);
            if (interceptors != null) {
                for (TokenInterceptor interceptor : interceptors) {
                    if (interceptor != null) {
                        interceptor.updateTokens(key, namePairs);
                    }
                }
            }
            MethodCollector.o(18528);
            return;
        }
        MethodCollector.o(18528);
    }

    /**
     * Dropped when no service is set, in which case callback never fires.
     */
    public static void request(String url, Map<String, String> postParams, Map<String, String> getParams, boolean withToken, TokenService.TokenCallback callback) {
        if (tokenService != null) {
            tokenService.request(url, postParams, getParams, withToken, callback);
        }
    }

    public static void requestJson(String url, JSONObject jsonObject) {
        if (tokenService != null) {
            tokenService.requestJson(url, jsonObject);
        }
    }

    public static void reportError(Throwable t) {
        MethodCollector.i(18531);
        if (errorListener != null) {
            errorListener.onError(t);
        }
        MethodCollector.o(18531);
    }

    /**
     * Messages are discarded while no log listener is registered.
     */
    public static void log(int priority, String tag, String msg) {
        if (logListener != null) {
            logListener.log(priority, tag, msg);
        }
    }

    /**
     * Before init, keys are buffered and handed over by init; after init, they go straight to the
     * client.
     */
    public static synchronized void addPendingKeys(Collection<String> keys) {
        MethodCollector.i(18529);
        if (initialized) {
            TokenClient.getInstance().addPendingKeys(keys);
        } else {
            Set<String> pending = pendingKeys;
            if (pending != null) {
                pending.addAll(keys);
            }
        }
        MethodCollector.o(18529);
    }
}
