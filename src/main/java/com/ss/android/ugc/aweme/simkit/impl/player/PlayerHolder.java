package com.ss.android.ugc.aweme.simkit.impl.player;

import com.ss.android.ugc.aweme.video.simplayer.PlayerContainer;
import com.ss.android.ugc.playerkit.config.BusinessType;

import java.util.HashMap;
import java.util.Map;

/** The player that a playback runs on, as the playback's listeners and reports are handed it. */
public class PlayerHolder {
    public PlayerContainer.Player player;
    /** The host's business types and extra entries for each report, or null. */
    public ExtraProvider extraProvider;

    public PlayerHolder(PlayerContainer.Player player) {
        this.player = player;
    }

    /** The host's part of a play's reports. */
    public interface ExtraProvider {
        BusinessType getStartBusinessType(String sourceId);

        BusinessType getRenderBusinessType(String sourceId);

        BusinessType getStopBusinessType(String sourceId);

        HashMap<String, Object> getCommonExtras(String sourceId);

        Map<String, Object> getFailExtraMap(String sourceId, int errorCode);

        Map<String, Object> getBufferingExtraMap(String sourceId, boolean effective);
    }
}
