package com.ss.android.ugc.aweme.player.sdk.api;

/**
 * A player of the kit, as its observers and reporters reach it, and as PlayerCreator makes it (its controls).
 */
public interface IPlayer extends PlayerControl {
    /** The callbacks a player hands its observers (EngineContext.getPlayerCallbacks). */
    interface PlayerCallbacks {
        /** The playback position and the video's length, in ms. */
        void onProgress(int currentPlaybackTime, int duration);
    }

    /**
     * What a play's metrics collector gathers: the video model played, the engine's options at render start
     * (43, 45, 47, 371, 667; 315 at an error), whether it decodes in hardware, the player's state, its trace id,
     * the video's size, the first-frame timings and whether a cookie token was set.
     */
    class PlayerStats {
        public com.ss.android.ugc.aweme.player.sdk.model.IVideoModel2 videoModel;
        public int intOption43;
        public int intOption45;
        public int intOption47;
        public int intOption371;
        public int intOption667;
        public long longOption315;
        public int hardwareDecodeEnabled;
        public int state;
        public String traceId;
        public int width;
        public int height;
        public FfrMetrics ffrMetrics;
        public boolean cookieTokenSet;
        /** The business the player played for (a BusinessType's name), where told. */
        public String playerInfo;
        /** The quality type of the encoding played, where told. */
        public int qualityType = -1;
    }

    /** The first frame's timings (ms): waits after an error, reading, decoding, rendering and buffering. */
    class FfrMetrics {
        public long firstWaitDuration;
        public long secondWaitDuration;
        public long readHeadDuration;
        public long readFirstDataDuration;
        public long decodeDuration;
        public long renderDuration;
        public long playbackBufferingDuration;
        public long prenderDuration;
    }
}
