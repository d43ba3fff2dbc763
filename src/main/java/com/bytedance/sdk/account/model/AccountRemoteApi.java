/*
 * Declares five account operations of the same shape: an account, a credential, an extra string, a
 * Map of parameters and a BaseCallback typed on AccountUserCallback. They differ only in whether
 * they also take a secret, a long timestamp, or two boolean options.
 */
package com.bytedance.sdk.account.model;

import java.util.Map;

import com.bytedance.sdk.account.model.callback.AccountUserCallback;
import com.bytedance.sdk.account.model.callback.BaseCallback;

public interface AccountRemoteApi {
    /**
     * The Map parameter is raw, so its key and value types are not checked at compile time.
     */
    void login(String account, String credential, String extra, long timestamp, Map params, BaseCallback<AccountUserCallback> callback);

    void loginWithOptions(String account, String credential, String secret, String extra, boolean firstOption, boolean secondOption, Map params, BaseCallback<AccountUserCallback> callback);

    void loginWithParams(String account, String credential, String extra, Map params, BaseCallback<AccountUserCallback> callback);

    void loginWithSecret(String account, String credential, String secret, String extra, long timestamp, Map params, BaseCallback<AccountUserCallback> callback);
    void refresh(String account, String credential, String extra, long timestamp, Map params, BaseCallback<AccountUserCallback> callback);
}
