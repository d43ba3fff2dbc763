package com.ss.android.ugc.aweme.video.config;

import com.ss.android.ugc.playerkit.model.CdnRequestInfo;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;

import java.util.List;

/** The host's video settings as the sim player's reports read them, for the model played. */
public interface VideoConfigs {
    /** The flag of the settings the play ran under. */
    int getConfigFlag();

    /** Whether the settings' flag is on for the model. */
    boolean isFlagEnabled(MediaModel2 model);

    /** The index of the model's configured bitrate, or defaultConfig where it has none. */
    int getConfiguredIndex(MediaModel2 model, int defaultConfig);

    int getConfigRate(MediaModel2 model);

    long getFileSize(MediaModel2 model);

    /** The requests made to the cdn for the model. */
    List<CdnRequestInfo> getMediaList(MediaModel2 model);

    /** The speed the model was preloaded at. */
    float getPreloadSpeed(MediaModel2 model);
}
