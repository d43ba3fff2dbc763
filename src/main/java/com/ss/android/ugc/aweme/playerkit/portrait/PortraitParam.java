package com.ss.android.ugc.aweme.playerkit.portrait;

/** One value of the user's portrait (e.g. a network or device class) that the engine's bitrate selection can take, by key. */
public interface PortraitParam {
    String getKey();

    /** The value for the play of this source, or null. */
    String getValue(String sourceId);
}
