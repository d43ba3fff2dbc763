package com.ss.android.ugc.aweme.video;

import com.ss.android.ugc.aweme.player.sdk.api.IPlayer;
import com.ss.android.ugc.playerkit.model.PlayData;
import com.ss.android.ugc.playerkit.model.PlayerConfig;
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;

/**
 * Plays a url on a player of the kit (made by the subclass, once a type, again after a type change):
 * prepared from a start time, then played, paused or stopped. A url played again resumes.
 */
public abstract class BaseVideoEngine {
    protected final boolean reusePlayer;
    private IPlayer player;
    private PlayerConfig.Type type;
    private String url;

    public BaseVideoEngine(boolean reusePlayer) {
        this.reusePlayer = reusePlayer;
    }

    public abstract IPlayer createPlayer(PlayerConfig.Type type);

    /** Sets the url on the player and prepares it; index is the codec's (0 h264, 1 bytevc1). */
    public void prepare(String url, long startTime, PlayerConfig.Type type, boolean preload, int index) {
        if (player == null || this.type != type) {
            if (player != null) {
                player.release();
            }
            player = createPlayer(type);
            this.type = type;
        }
        PlayData data = new PlayData(SimApiCommon.getContext(), url, null, url);
        data.startTime = startTime;
        data.canPreload = preload;
        data.codecType = index;
        this.url = url;
        player.setData(data);
        player.prepareAsync();
    }

    public void play(String url, long startTime, PlayerConfig.Type type, boolean preload, int index) {
        if (player == null || this.type != type || url == null || !url.equals(this.url)) {
            prepare(url, startTime, type, preload, index);
        }
        player.start();
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    /** Lets the player go, unless it is reused for the next url. */
    public void release() {
        if (player != null && !reusePlayer) {
            player.release();
            player = null;
            url = null;
        }
    }
}
