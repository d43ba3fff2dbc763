package com.ss.android.ugc.playerkit.videoview.source;

import com.ss.android.ugc.aweme.player.sdk.model.IVideoModel2;
import com.ss.android.ugc.playerkit.model.PlayerConfig;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;

/** A request to pick the source of a media: for which player, to play or to preload, with SR. */
public class SourceRequest {
    private MediaModel2 mediaModel;
    private IVideoModel2 videoModel;
    private PlayerConfig.Type playerType;
    private boolean forPlay;
    private boolean enableSr;
    private boolean surfaceView;
    private boolean newVideo;
    private boolean hdrDisabled;
    private boolean cacheDisabled;
    private boolean assignHighestUrl;

    public MediaModel2 getMediaModel() {
        return mediaModel;
    }

    public void setMediaModel(MediaModel2 mediaModel) {
        this.mediaModel = mediaModel;
    }

    public IVideoModel2 getVideoModel() {
        return videoModel;
    }

    public void setVideoModel(IVideoModel2 videoModel) {
        this.videoModel = videoModel;
    }

    public PlayerConfig.Type getPlayerType() {
        return playerType;
    }

    public void setPlayerType(PlayerConfig.Type playerType) {
        this.playerType = playerType;
    }

    public boolean isForPlay() {
        return forPlay;
    }

    public void setForPlay(boolean forPlay) {
        this.forPlay = forPlay;
    }

    public boolean isEnableSr() {
        return enableSr;
    }

    public void setEnableSr(boolean enableSr) {
        this.enableSr = enableSr;
    }

    /** Whether the video is drawn on a SurfaceView (the only view an HDR encoding may play on). */
    public boolean isSurfaceView() {
        return surfaceView;
    }

    public void setSurfaceView(boolean surfaceView) {
        this.surfaceView = surfaceView;
    }

    /** Whether the request is for a video not played before. */
    public boolean isNewVideo() {
        return newVideo;
    }

    public void setNewVideo(boolean newVideo) {
        this.newVideo = newVideo;
    }

    public boolean isHdrDisabled() {
        return hdrDisabled;
    }

    public void setHdrDisabled(boolean hdrDisabled) {
        this.hdrDisabled = hdrDisabled;
    }

    /** Whether the play may not use the cache (then the bitrate is not chosen dynamically either). */
    public boolean isCacheDisabled() {
        return cacheDisabled;
    }

    public void setCacheDisabled(boolean cacheDisabled) {
        this.cacheDisabled = cacheDisabled;
    }

    /** Whether the highest encoding's url is asked for. */
    public boolean isAssignHighestUrl() {
        return assignHighestUrl;
    }

    public void setAssignHighestUrl(boolean assignHighestUrl) {
        this.assignHighestUrl = assignHighestUrl;
    }
}
