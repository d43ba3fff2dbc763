package com.ss.android.ugc.effectmanager.effect.model;

/** An effect as the effect platform lists it, by its id. */
public class Effect {
    private String effect_id;

    public String getEffectId() {
        return effect_id;
    }
}
