package com.ss.android.ugc.aweme.video.simplayer;

import com.ss.android.ugc.aweme.player.sdk.model.IResolution;

/** A player of the kit as its strategies and tasks see it: what it is playing, and its callback. */
public interface PlayerContainer {

    /** What the player is playing now. */
    PlayerInfo getPlayInfo();

    /** The video a player is playing and how. */
    interface PlayerInfo {
        int getWidth();

        int getHeight();

        IResolution getResolution();

        String getUrl();

        int getBitrate();

        float getPlaybackSpeed();

        boolean isLooping();

        float getFps();

        /** How it is decoded: 4 and 6 are software decoding. */
        int getDecodeType();
    }

    /** Told when the player has finished. */
    interface PlayerCallback {
        void onFinish();
    }
}
