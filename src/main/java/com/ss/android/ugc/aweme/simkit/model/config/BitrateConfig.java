package com.ss.android.ugc.aweme.simkit.model.config;

/** Bitrate settings of the kit: the ratio of the screen's size that a chosen bitrate may exceed. */
public class BitrateConfig {
    private float ratio = 1.0f;

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
