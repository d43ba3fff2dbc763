package com.bytedance.sdk.account;

import com.bytedance.sdk.account.model.callback.BaseCallback;
import com.bytedance.sdk.account.model.callback.BaseResponse;

/** A callback of one passport request, typed by its response: a success, or a failure with its error code. */
public abstract class AbsCallback<T extends BaseResponse> extends BaseCallback<T> {
    public abstract void onSuccess(T response);

    public abstract void onFailure(T response, int errorCode);

    @Override
    public void onResult(T response) {
        if (response.success) {
            onSuccess(response);
        } else {
            onFailure(response, response.errorCode);
        }
    }
}
