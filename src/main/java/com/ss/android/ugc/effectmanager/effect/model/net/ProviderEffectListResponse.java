/*
 * Response wrapping one ProviderEffectModel set through setData; checkValue accepts any non-null
 * model and inspects none of its contents.
 */
package com.ss.android.ugc.effectmanager.effect.model.net;

import com.ss.android.ugc.effectmanager.common.model.BaseResponse;
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffectModel;

public class ProviderEffectListResponse extends BaseResponse {
    public ProviderEffectModel getData() {
        return data;
    }

    @Override
    public boolean checkValue() {
        return data != null;
    }

    public void setData(ProviderEffectModel data) {
        this.data = data;
    }

    private ProviderEffectModel data;
}
