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
}
