/*
 * Declares queryAccountInfo, which takes a path, parameter and header maps, a force flag and a
 * BaseCallback typed on AccountInfo.
 */
package com.bytedance.sdk.account.model;

import java.util.Map;

import com.bytedance.sdk.account.model.callback.BaseCallback;
import com.bytedance.sdk.account.model.info.AccountInfo;

public interface AccountQueryApi {
    void queryAccountInfo(String path, Map<String, String> params, Map<String, String> headers, boolean force, BaseCallback<AccountInfo> callback);
}
