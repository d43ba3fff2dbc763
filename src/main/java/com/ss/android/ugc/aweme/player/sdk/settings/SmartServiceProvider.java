package com.ss.android.ugc.aweme.player.sdk.settings;

/** The host's smart service: its on-device predictors. */
public interface SmartServiceProvider {

    /** Predicts by video id whether super resolution opens (100) or why not; 23: no prediction. Null when there is none. */
    IntSettingReader getSrPredictor();
}
