package com.ss.android.ugc.aweme.video.simplayer;

import android.view.Surface;

import com.ss.android.ugc.playerkit.model.PlayContext;
import com.ss.android.ugc.playerkit.simapicommon.model.PlayerSource;

/** What a sim player is asked to play: the source, where, from when, and its tags and extras. */
public class SimPlayRequest {
    private final PlayerSource source;
    private Surface surface;
    private long startTime;
    private boolean prepareOnly;
    private String playScene;
    private String tag;
    private String subTag;
    private PlayContext playContext;
    private PlayerExtra playerExtra;

    public SimPlayRequest(PlayerSource source) {
        this.source = source;
    }

    public PlayerSource getSource() {
        return source;
    }

    public Surface getSurface() {
        return surface;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** Prepared only, not played. */
    public boolean isPrepareOnly() {
        return prepareOnly;
    }

    public void setPrepareOnly(boolean prepareOnly) {
        this.prepareOnly = prepareOnly;
    }

    public String getPlayScene() {
        return playScene;
    }

    public void setPlayScene(String playScene) {
        this.playScene = playScene;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSubTag() {
        return subTag;
    }

    public void setSubTag(String subTag) {
        this.subTag = subTag;
    }

    public PlayContext getPlayContext() {
        return playContext;
    }

    public void setPlayContext(PlayContext playContext) {
        this.playContext = playContext;
    }

    public PlayerExtra getPlayerExtra() {
        return playerExtra;
    }

    public void setPlayerExtra(PlayerExtra playerExtra) {
        this.playerExtra = playerExtra;
    }

    /** A play's own switches: super resolution, HDR and the part of the video to play. */
    public interface PlayerExtra {
        boolean isSrEnabled();

        boolean enableHdr();

        ClipRange getClipRange();
    }

    /** The part of a video to play, in ms. */
    public interface ClipRange {
        long getStart();

        long getEnd();
    }
}
