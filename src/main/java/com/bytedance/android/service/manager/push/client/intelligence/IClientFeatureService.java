/*
 * Delivers client features to a callback instead of returning them.
 */
package com.bytedance.android.service.manager.push.client.intelligence;

public interface IClientFeatureService {

    void getClientFeatureAsync(IFeatureCallBack callBack);
}
