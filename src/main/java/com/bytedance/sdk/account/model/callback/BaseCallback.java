/*
 * Base for callbacks that deliver one CallbackResult: complete hands the result to onResult only
 * on its first call and ignores later calls.
 */
package com.bytedance.sdk.account.model.callback;

import org.json.JSONObject;

import com.bytedance.sdk.account.base.AccountCallbackBase;

public abstract class BaseCallback<T extends CallbackResult> extends AccountCallbackBase {
    private boolean finished;

    public boolean isFinished() {
        return this.finished;
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public JSONObject parseJson(String json) {
        return null;
    }

    public abstract void onResult(T result);

    public final void complete(T result) {
        if (!isFinished()) {
            this.finished = true;
            onResult(result);
        }
    }
}
