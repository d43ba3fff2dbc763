package com.ss.android.ugc.effectmanager.common.param;

/** The id of the effect a request is for. */
public class EffectIdParam {
    private final String effectId;

    public EffectIdParam(String effectId) {
        this.effectId = effectId;
    }
}
