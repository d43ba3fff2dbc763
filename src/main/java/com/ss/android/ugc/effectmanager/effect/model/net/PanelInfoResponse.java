/*
 * Response wrapping one PanelInfoModel; checkValue accepts any non-null model without looking
 * inside it, and getRecId forwards to the model's getRecID, returning null when no model was set.
 */
package com.ss.android.ugc.effectmanager.effect.model.net;

import com.ss.android.ugc.effectmanager.common.model.BaseResponse;
import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel;

public class PanelInfoResponse extends BaseResponse {
    @Override
    public boolean checkValue() {
        return data != null;
    }

    private PanelInfoModel data;

    public PanelInfoModel getData() {
        return data;
    }

    public void setData(PanelInfoModel data) {
        this.data = data;
    }

    public String getRecId() {
        return data == null ? null : data.getRecID();
    }
}
