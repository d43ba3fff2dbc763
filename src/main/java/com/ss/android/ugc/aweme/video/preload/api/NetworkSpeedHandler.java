package com.ss.android.ugc.aweme.video.preload.api;

/** Hands the loader's network measurements to the speed calculator, and its prediction back. */
public interface NetworkSpeedHandler {

    /** The predicted speed in kbps. */
    int getPredictedSpeed();

    void onRelease();

    void onSpeedChanged(int speed);

    void onBitrateChanged(int bitrate);

    int getNetworkLevel();

    void onReset();

    /** A download of size bytes that took transferTime milliseconds. */
    void onDownloadFinished(double duration, double size, long transferTime);
}
