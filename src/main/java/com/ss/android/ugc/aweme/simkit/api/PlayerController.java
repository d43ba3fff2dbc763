/*
 * Controls one playback: a caller hands it a PlaySource and a PlayViewHolder, drives play, pause
 * and release, and reads PlaybackInfo for speed, size, resolution, looping, url, bitrate and fps.
 */
package com.ss.android.ugc.aweme.simkit.api;

import com.ss.android.ugc.aweme.player.sdk.model.IResolution;

public interface PlayerController {

    void play();
    void pause();
    void release();

    void setPlaySource(PlaySource playSource);
    void setPlayView(PlayViewHolder playViewHolder);
    PlaybackInfo getPlaybackInfo();

    void setPlayerListener(PlayerEventListener listener);

    void setVolume(float volume);

    /**
     * A single-method callback; no method in this interface takes or returns it.
     */
    interface PlayerControllerCallback {
        void onFinish();
    }

    interface PlaybackInfo {
        float getPlaybackSpeed();

        int getWidth();

        int getHeight();

        IResolution getResolution();

        boolean isLooping();

        String getUrl();

        int getBitrate();

        float getFps();
    }
}
