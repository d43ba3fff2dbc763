/*
 * Response wrapping one EffectChannelModel; checkValue passes only when the model is set and its
 * own checkValued test passes, the null test coming first so checkValued is never called on null.
 */
package com.ss.android.ugc.effectmanager.effect.model.net;

import com.ss.android.ugc.effectmanager.common.model.BaseResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelModel;

public class EffectNetListResponse extends BaseResponse {
    @Override
    public boolean checkValue() {
        return data != null && data.checkValued();
    }

    public void setData(EffectChannelModel data) {
        this.data = data;
    }

    private EffectChannelModel data;

    public EffectChannelModel getData() {
        return data;
    }

}
