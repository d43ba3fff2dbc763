package com.ss.android.ugc.effectmanager.effect.model;

import java.util.List;

/** A channel's effects; usable once the list came with it. */
public class EffectChannelModel {
    private List<Effect> effects;

    public boolean checkValued() {
        return effects != null;
    }
}
