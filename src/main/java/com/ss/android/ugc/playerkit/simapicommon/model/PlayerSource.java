package com.ss.android.ugc.playerkit.simapicommon.model;

/**
 * What a player is asked to play: a default model and, where the server offers one, a preferred
 * model (another encoding of the same video) that is played when the player supports it.
 */
public class PlayerSource {
    private MediaModel2 defaultModel;
    private MediaModel2 preferredModel;

    public MediaModel2 getDefaultModel() {
        return defaultModel;
    }

    public void setDefaultModel(MediaModel2 defaultModel) {
        this.defaultModel = defaultModel;
    }

    public MediaModel2 getPreferredModel() {
        return preferredModel;
    }

    public void setPreferredModel(MediaModel2 preferredModel) {
        this.preferredModel = preferredModel;
    }
}
