/*
 * Declares logout, taking a path, a raw parameter Map and a BaseCallback on AccountLogoutCallback,
 * and request, taking a path and RequestParams.
 */
package com.bytedance.sdk.account.model;

import java.util.Map;

import com.bytedance.sdk.account.model.callback.AccountLogoutCallback;
import com.bytedance.sdk.account.model.callback.BaseCallback;
import com.bytedance.sdk.account.model.request.RequestParams;

public interface AccountRequestApi {
    void logout(String path, Map params, BaseCallback<AccountLogoutCallback> callback);

    void request(String path, RequestParams requestParams);
}
