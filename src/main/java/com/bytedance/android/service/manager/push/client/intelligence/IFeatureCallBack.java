package com.bytedance.android.service.manager.push.client.intelligence;

import org.json.JSONObject;

public interface IFeatureCallBack {

    /** features is null when none could be collected. */
    void onFeatureCallBack(JSONObject features);
}
