package com.ss.android.ugc.aweme.simkit.model.bitrateselect;

/** The rate settings the server sends: gear and bandwidth sets and bitrate curves, as json. */
public class RateSettingsResponse {
}
