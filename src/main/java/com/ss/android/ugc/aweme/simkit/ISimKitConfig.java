package com.ss.android.ugc.aweme.simkit;

import com.ss.android.ugc.aweme.simkit.api.ICommonConfig;
import com.ss.android.ugc.aweme.video.config.IPlayerExperiment;
import com.ss.android.ugc.aweme.video.config.ISimPlayerConfig;
import com.ss.android.ugc.aweme.video.preload.IVideoPreloadConfig;
import com.ss.android.ugc.aweme.video.preload.api.IPreloaderExperiment;
import com.ss.android.ugc.playerkit.feedback.IFeedbackController;
import com.ss.android.ugc.playerkit.model.PlayerGlobalConfig;
import com.ss.android.ugc.playerkit.radar.IRadarTransmitter;
import com.ss.android.ugc.playerkit.simapicommon.IAppConfig;
import com.ss.android.ugc.playerkit.simapicommon.reporter.IALog;
import com.ss.android.ugc.playerkit.simapicommon.reporter.IEvent;
import com.ss.android.ugc.playerkit.simapicommon.reporter.IMonitor;

/** What the host hands the kit at init: its app config, reporters and the kit's settings. */
public interface ISimKitConfig {
    IAppConfig getAppConfig();

    IALog getLogger();

    IFeedbackController getFeedbackController();

    IRadarTransmitter getRadarTransmitter();

    IMonitor getMonitor();

    IEvent getEvent();

    ICommonConfig getCommonConfig();

    ISimPlayerConfig getSimPlayerConfig();

    IPlayerExperiment getPlayerExperiment();

    IPreloaderExperiment getPreloaderExperiment();

    IVideoPreloadConfig getVideoPreloadConfig();

    PlayerGlobalConfig getPlayerGlobalConfig();

    /** Which of a video's bitrates the dimension filter keeps before selection; off unless the host sets one. */
    default com.ss.android.ugc.aweme.simkit.api.IDimensionBitrateFilterConfig getDimensionBitrateFilterConfig() {
        return new com.ss.android.ugc.aweme.simkit.config.bitrate.NoOpBitrateFilterConfig();
    }

    /** The bitrate curve for the play's dimensions (player type, the user's portrait); off unless the host sets one. */
    default com.ss.android.ugc.aweme.simkit.api.IDimensionBitrateCurveConfig getDimensionBitrateCurveConfig() {
        return new com.ss.android.ugc.aweme.simkit.config.bitrate.NoOpBitrateCurveConfig();
    }

    /** The host's switches of the kit's features; all off unless the host sets them. */
    default Flags getFlags() {
        return new Flags() {
        };
    }

    interface Flags {
        default boolean isPreloadFlagEnabled() {
            return false;
        }

        default boolean isSharpenFlagEnabled() {
            return false;
        }
    }
}
