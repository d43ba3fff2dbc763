/*
 * An AbsSimPlayer variant that plugs in GuardedVideoPlayer as the engine, PrepareDataBuilder for
 * prepare data, ThumbInfoHolder for thumbnails and TTSimPlayerEventListener as the renderer, and
 * turns async, cache and preload all on. Its static block runs once, when the class is first
 * loaded, before any instance exists.
 */
package com.ss.android.ugc.aweme.video.simplayer.tt;

import com.ss.android.ugc.aweme.player.sdk.api.PlayerControl;
import com.ss.android.ugc.aweme.player.sdk.control.VideoModelHelper;
import com.ss.android.ugc.aweme.player.sdk.util.PlayerCallbackRegistrar;
import com.ss.android.ugc.aweme.video.BaseVideoEngine;
import com.ss.android.ugc.aweme.video.simplayer.AbsSimPlayer;
import com.ss.android.ugc.aweme.video.simplayer.SimPlayRequest;
import com.ss.android.ugc.aweme.video.simplayer.SimPlayerEventListener;
import com.ss.android.ugc.aweme.video.simplayer.SimPlayerOptions;
import com.ss.android.ugc.aweme.video.simplayer.ThumbHolder;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.model.PlayData;
import com.ss.android.ugc.playerkit.radar.SimRadar;
import com.ss.android.ugc.playerkit.simapicommon.model.PlayerSource;
import com.ss.ttm.player.DummySurface;

public class TTSimPlayer extends AbsSimPlayer {
    static {
        // DummySurface caching is switched on only if the reuse setting is on at class-load time;
        // later changes to that setting are not seen here.
        if (PlayerSettingCenter.getEnableDummySurfaceReuse()) {
            SimRadar.keyScan("SimPlayer", "DummySurface.useCaches");
            DummySurface.useCaches(true);
        }
        // Log callbacks are registered once per class load, not once per player.
        PlayerCallbackRegistrar.registerLogCallbacks();
    }

    @Override
    protected boolean isAsyncEnabled() {
        return true;
    }

    @Override
    protected boolean isCacheEnabled() {
        return true;
    }

    @Override
    protected boolean isPreloadEnabled() {
        return true;
    }

    public TTSimPlayer(PlayerControl playerControl, boolean lowMemoryMode, SimPlayerOptions options) {
        super(playerControl, lowMemoryMode, options);
    }

    @Override
    protected BaseVideoEngine createVideoEngine(boolean reusePlayer) {
        return new GuardedVideoPlayer(reusePlayer);
    }

    @Override
    public ThumbHolder createThumbHolder(PlayerSource playerSource) {
        return new ThumbInfoHolder(VideoThumbManager.getThumbInfo(playerSource));
    }

    @Override
    protected PlayData buildPrepareData(SimPlayRequest request) {
        return PrepareDataBuilder.createPrepareData(request);
    }

    @Override
    public void setSpeed(float speed) {
        super.setSpeed(speed);
        // After the base speed change, the thumbnail manager is refreshed with the video model
        // pulled from the current prepareData. It also gets the thumb info, which
        // ThumbInfoExtractor turns into null when no holder or info is set.
        VideoThumbManager.update(SimPlayerBuilder.getAppContext(), VideoModelHelper.extractVideoModel(this.prepareData), ThumbInfoExtractor.extractThumbInfo(this.thumbHolder));
    }

    @Override
    public SimPlayerEventListener createRenderer() {
        return new TTSimPlayerEventListener(this.playerControl, this, this.eventCallback);
    }
}
