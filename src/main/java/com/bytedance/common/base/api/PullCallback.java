/*
 * Receives a pull's parsed body on success, or its PullResult on failure.
 */
package com.bytedance.common.base.api;

import com.bytedance.common.model.PullResult;

public interface PullCallback<T> {

    void onSuccess(T body);

    void onFailed(PullResult result);
}
