/*
 * Response wrapping one ResourceListModel; checkValue passes only when the model exists and its
 * resource list is non-null, so an empty list passes but a missing one fails.
 */
package com.ss.android.ugc.effectmanager.effect.model.net;

import com.ss.android.ugc.effectmanager.common.model.BaseResponse;
import com.ss.android.ugc.effectmanager.effect.model.ResourceListModel;

public class ResourceListResponse extends BaseResponse {
    @Override
    public boolean checkValue() {
        return data != null && data.getResourceList() != null;
    }

    public void setData(ResourceListModel data) {
        this.data = data;
    }

    private ResourceListModel data;

    public ResourceListModel getData() {
        return data;
    }

}
