package com.bytedance.ug.sdk.share.api.config;

import android.app.Activity;

/** Host's view of the activity in front. */
public interface ActivityProvider {
    Activity getCurrentActivity();
}
