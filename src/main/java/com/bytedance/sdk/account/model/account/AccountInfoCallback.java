package com.bytedance.sdk.account.model.account;

import com.bytedance.sdk.account.model.callback.BaseCallback;
import com.bytedance.sdk.account.model.response.AccountInfoResponse;

/** Gets the outcome of an account info request. */
public abstract class AccountInfoCallback extends BaseCallback<AccountInfoResponse> {
}
