/*
 * A handle to one preload task that callers can query, start, cancel, prioritize, throttle and
 * feed speeds.
 */
package com.ss.android.ugc.aweme.video.preload.api;

public interface PreloadTask {

    int getStatus();

    int getProgress();

    void start();

    void cancel();

    void setPriority(int priority);

    void setLimit(int speed);

    void updateSpeed(double speedF, double speedB, long downloaded);

}
