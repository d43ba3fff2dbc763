package com.ss.android.ugc.aweme.simkit.api;

import com.ss.android.ugc.playerkit.simapicommon.model.MediaInfo;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaSettings;

import java.util.List;

/**
 * All getters are abstract, so every implementation must supply them.
 */
public interface PlayerInfo {

    MediaInfo getVideoModel();

    List<com.google.gson.JsonElement>  getTracks();

    MediaSettings getSettings();

    /** The player's mode, flag and params, handed on to the kit's player source. */
    int getMode();

    String getParams();

    int getFlag();
}
