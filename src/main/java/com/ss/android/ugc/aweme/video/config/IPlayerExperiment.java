package com.ss.android.ugc.aweme.video.config;

/** The player's experiment values. */
public interface IPlayerExperiment {
}
