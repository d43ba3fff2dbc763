/*
 * Sends one pull request and reports the response body or a failure through the given callback.
 */
package com.ss.android.pull.support.api;

import com.bytedance.common.base.api.PullCallback;
import com.ss.android.pull.model.PullBody;

public interface PullRequestApi {
    void requestPull(long pullId, boolean isBackground, int reason, PullCallback<PullBody> callback);
}
