/*
 * A video engine that builds its players through PlayerFactory and turns stop, prepare, pause and
 * play into no-ops whenever PlayerSettingCenter.isEnableOddOptpt2() reports true. With that switch
 * off, every one of those calls passes straight to BaseVideoEngine.
 */
package com.ss.android.ugc.aweme.video.simplayer.tt;

import com.ss.android.ugc.aweme.player.sdk.api.IPlayer;
import com.ss.android.ugc.aweme.video.BaseVideoEngine;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.model.PlayerConfig;

public class GuardedVideoPlayer extends BaseVideoEngine {
    public GuardedVideoPlayer(boolean reusePlayer) {
        super(reusePlayer);
    }

    @Override
    public IPlayer createPlayer(PlayerConfig.Type type) {
        // Players are always requested with preload false; only the reuse flag handed to the
        // constructor varies.
        return PlayerFactory.createPlayer(type, false, this.reusePlayer);
    }

    @Override
    public void stop() {
        // The switch is read on each call, so changing it affects the next call without rebuilding
        // the engine.
        if (!PlayerSettingCenter.isEnableOddOptpt2()) {
            super.stop();
        }
    }

    @Override
    public void prepare(String url, long startTime, PlayerConfig.Type type, boolean preload, int index) {
        if (!PlayerSettingCenter.isEnableOddOptpt2()) {
            super.prepare(url, startTime, type, preload, index);
        }
    }

    @Override
    public void pause() {
        if (!PlayerSettingCenter.isEnableOddOptpt2()) {
            super.pause();
        }
    }

    @Override
    public void play(String url, long startTime, PlayerConfig.Type type, boolean preload, int index) {
        if (!PlayerSettingCenter.isEnableOddOptpt2()) {
            super.play(url, startTime, type, preload, index);
        }
    }
}
