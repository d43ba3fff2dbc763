/*
 * Connects the preloader to a given IPreloaderExperiment and to the speed calculator of the
 * SimKitEntry singleton. getNetworkSpeedHandler returns a handler that looks up the calculator on
 * each call and forwards speed samples, hints, bitrate, status and reset to it. The experiment is
 * kept from construction and handed back unchanged by getExperiment. Everything else is fixed:
 * preloading is on, while cache checking and logging are off. The callback ignores every event,
 * and the task, listener, checker and strategy are null.
 */
package com.ss.android.ugc.aweme.simkit.config.preload;

import com.ss.android.ugc.aweme.player.sdk.api.PreloadStrategy;
import com.ss.android.ugc.aweme.video.preload.api.PreloadTask;
import com.ss.android.ugc.aweme.playereventreporter.VideoInfo;
import com.ss.android.ugc.aweme.simkit.SimKitEntry;
import com.ss.android.ugc.aweme.speedpredictor.api.SpeedSample;
import com.ss.android.ugc.aweme.video.preload.IVideoPreloadConfig;
import com.ss.android.ugc.aweme.video.preload.api.IPreloaderExperiment;
import com.ss.android.ugc.aweme.video.preload.api.NetworkSpeedHandler;
import com.ss.android.ugc.aweme.video.preload.api.PreloadCallback;
import com.ss.android.ugc.aweme.video.preload.api.PreloadChecker;
import com.ss.android.ugc.aweme.video.preload.api.PreloadListener;
import com.ss.android.ugc.aweme.video.preload.api.PreloadStrategyConfig;
import com.ss.android.ugc.playerkit.model.CdnRequestInfo;

public class VideoPreloadConfig implements IVideoPreloadConfig {
    /**
     * Stored as passed, with no null check, and only read by getExperiment.
     */
    private IPreloaderExperiment experiment;

    public VideoPreloadConfig(IPreloaderExperiment experiment) {
        this.experiment = experiment;
    }

    @Override
    public PreloadStrategyConfig getStrategyConfig() {
        // The anonymous body is empty, so every behaviour comes from PreloadStrategyConfig itself.
        // A new instance is made per call.
        return new PreloadStrategyConfig() {
        };
    }

    @Override
    public PreloadTask getPreloadTask() {
        return null;
    }

    @Override
    public PreloadListener getPreloadListener() {
        return null;
    }

    @Override
    public boolean isCacheCheckEnabled() {
        return false;
    }

    @Override
    public boolean isLogEnabled() {
        return false;
    }

    @Override
    public boolean isPreloadEnabled() {
        return true;
    }

    @Override
    public NetworkSpeedHandler getNetworkSpeedHandler() {
        // A new stateless handler is made per call. Each method fetches the calculator again, so
        // it always uses whatever SimKitEntry returns at that moment.
        return new NetworkSpeedHandler() {
            @Override
            public int getPredictedSpeed() {
                return SimKitEntry.getInstance().getSpeedCalculator().getSpeedKbps();
            }

            @Override
            public void onRelease() {

            }

            @Override
            public void onSpeedChanged(int numThreadsToUseInNIO) {
                // The int is passed on unchanged, only widened to double for setSpeedHint.
                SimKitEntry.getInstance().getSpeedCalculator().setSpeedHint((double) numThreadsToUseInNIO);
            }

            @Override
            public void onBitrateChanged(int transmissionBitrateInBit) {
                // The bitrate value goes to setIntParam as is.
                SimKitEntry.getInstance().getSpeedCalculator().setIntParam(transmissionBitrateInBit);
            }

            @Override
            public int getNetworkLevel() {
                // The network level reported is just the calculator's status.
                return SimKitEntry.getInstance().getSpeedCalculator().getStatus();
            }

            @Override
            public void onReset() {
                // A reset stops the calculator, and nothing is restarted here.
                SimKitEntry.getInstance().getSpeedCalculator().stop();
            }

            @Override
            public void onDownloadFinished(double duration, double size, long transferTime) {
                // size is multiplied by 8 before sampling, so 1000 becomes 8000 paired with
                // transferTime. The duration argument is ignored.
                SimKitEntry.getInstance().getSpeedCalculator()
                        .recordSample(new SpeedSample(size * 8, transferTime));
            }
        };
    }

    @Override
    public IPreloaderExperiment getExperiment() {
        return experiment;
    }

    @Override
    public PreloadChecker getPreloadChecker() {
        return null;
    }

    @Override
    public PreloadCallback getPreloadCallback() {
        // A new callback is made per call, and all three events are discarded.
        return new PreloadCallback() {

            @Override
            public void onError(String key, String msg) {

            }

            @Override
            public void onResolution(String key, CdnRequestInfo requestInfo) {

            }

            @Override
            public void onVideoInfo(String key, VideoInfo videoInfo) {

            }
        };
    }

    @Override
    public PreloadStrategy getPreloadStrategy() {
        return null;
    }
}
