/*
 * Response carrying a single updated flag, false until setUpdated is called; checkValue adds no
 * condition of its own and returns the base response check unchanged.
 */
package com.ss.android.ugc.effectmanager.effect.model.net;

import com.ss.android.ugc.effectmanager.common.model.BaseResponse;

public class EffectCheckUpdateResponse extends BaseResponse {
    public boolean isUpdated() {
        return updated;
    }

    @Override
    public boolean checkValue() {
        return super.checkValue();
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    private boolean updated;
}
