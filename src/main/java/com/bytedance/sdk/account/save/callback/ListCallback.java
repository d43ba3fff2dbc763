package com.bytedance.sdk.account.save.callback;

import com.bytedance.sdk.account.save.entity.SavedAccount;

import java.util.List;

/** Gets the saved accounts a query found, or why there are none. */
public interface ListCallback {
    void onSuccess(List<SavedAccount> accounts);

    void onFailure(int code, String message);
}
