/*
 * Chooses which sim player container to build. Without a BU config provider it takes the legacy
 * path, using the builder's own preRender flag and the global async-mode setting. With a provider,
 * it always requests the non-pre-render config, copies psmv3, recyclerType and
 * threadPoolInitStrategy from the BU config onto it, and lets the BU config decide on async.
 * Either way the result is an AsyncSimPlayer or a TTSimPlayer over a TT DefaultPlayerControl, with
 * options simply enabled.
 */
package com.ss.android.ugc.aweme.video.simplayer.tt;

import android.util.Log;

import com.ss.android.ugc.aweme.player.sdk.player.DefaultPlayerControl;
import com.ss.android.ugc.aweme.player.sdk.player.PlayerPreRenderConfig;
import com.ss.android.ugc.aweme.video.config.VideoConfigCenter;
import com.ss.android.ugc.aweme.video.simplayer.AbsSimPlayerBuilder;
import com.ss.android.ugc.aweme.video.simplayer.PlayerContainer;
import com.ss.android.ugc.aweme.video.simplayer.SimPlayerOptions;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.exp.model.SimBUConfig;
import com.ss.android.ugc.playerkit.model.PlayerConfig;

public class SimPlayerBuilder extends AbsSimPlayerBuilder {
    private PlayerContainer buildLegacyPlayer() {
        Log.i("SimPlayer-ProjectC", "SimPlayer buildForDeprecated");
        PlayerPreRenderConfig preRenderConfig = VideoConfigCenter.getInstance().getPlayerConfig().getPreRenderConfig(this.preRender);
        SimPlayerOptions options = new SimPlayerOptions.Builder().setEnabled(true).build();
        // On this path, async mode comes from the global setting, not from any BU config.
        if (PlayerSettingCenter.INSTANCE.getSIM_PLAYER_ASYNC_MODE()) {
            return new AsyncSimPlayer(preRenderConfig, this.lowMemoryMode, options);
        }
        return new TTSimPlayer(new DefaultPlayerControl(PlayerConfig.Type.TT, preRenderConfig), this.lowMemoryMode, options);
    }

    @Override
    public PlayerContainer buildPlayer() {
        if (this.buConfigProvider == null) {
            return buildLegacyPlayer();
        }
        Log.i("SimPlayer-ProjectC", "SimPlayer buildForNew");
        SimBUConfig config = this.buConfigProvider.getConfig();
        // getPreRenderConfig(false) is used here regardless of this.preRender; the three fields
        // below then overwrite what that config held.
        PlayerPreRenderConfig preRenderConfig = VideoConfigCenter.getInstance().getPlayerConfig().getPreRenderConfig(false);
        preRenderConfig.psmv3 = config.getPsmv3();
        preRenderConfig.recyclerType = config.getRecyclerType();
        preRenderConfig.threadPoolInitStrategy = config.getThreadPoolInitStrategy();
        SimPlayerOptions options = new SimPlayerOptions.Builder().setEnabled(true).build();
        if (config.getAsyncMode()) {
            Log.i("SimPlayer-ProjectC", "create async SimPlayer");
            return new AsyncSimPlayer(preRenderConfig, this.lowMemoryMode, options);
        }
        Log.i("SimPlayer-ProjectC", "create default SimPlayer");
        return new TTSimPlayer(new DefaultPlayerControl(PlayerConfig.Type.TT, preRenderConfig), this.lowMemoryMode, options);
    }
}
