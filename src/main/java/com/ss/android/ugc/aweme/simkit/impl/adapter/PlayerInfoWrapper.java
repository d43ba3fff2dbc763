/*
 * Adapts a PlayerContainer.PlayerInfo to the PlayerController.PlaybackInfo interface by forwarding
 * each getter to the wrapped object. A null wrapped object is allowed: numeric getters then return
 * 0, getResolution and getUrl return null, and isLooping returns false.
 */
package com.ss.android.ugc.aweme.simkit.impl.adapter;

import com.ss.android.ugc.aweme.player.sdk.model.IResolution;
import com.ss.android.ugc.aweme.simkit.api.PlayerController;
import com.ss.android.ugc.aweme.video.simplayer.PlayerContainer;

public class PlayerInfoWrapper implements PlayerController.PlaybackInfo {

    /**
     * Set once by the constructor and read by every getter; the null check in each getter is its
     * only guard.
     */
    private PlayerContainer.PlayerInfo playerInfo;

    public PlayerInfoWrapper(PlayerContainer.PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }


    @Override
    public int getWidth() {
        if (playerInfo == null) {
            return 0;
        }

        return playerInfo.getWidth();
    }

    @Override
    public int getHeight() {
        if (playerInfo == null) {
            return 0;
        }

        return playerInfo.getHeight();
    }

    @Override
    public IResolution getResolution() {
        if (playerInfo == null) {
            return null;
        }
        return playerInfo.getResolution();
    }

    @Override
    public String getUrl() {
        if (playerInfo == null) {
            return null;
        }
        return playerInfo.getUrl();
    }

    @Override
    public int getBitrate() {
        if (playerInfo == null) {
            return 0;
        }
        return playerInfo.getBitrate();
    }

    @Override
    public float getPlaybackSpeed() {
        if (playerInfo == null) {
            return 0;
        }
        return playerInfo.getPlaybackSpeed();
    }

    /**
     * Follows the same null rule as the other getters, written as a conditional expression.
     */
    @Override
    public boolean isLooping() {
        return playerInfo != null ? playerInfo.isLooping() : false;
    }

    @Override
    public float getFps() {
        if (playerInfo == null) {
            return 0;
        }
        return playerInfo.getFps();
    }


}
