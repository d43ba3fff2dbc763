/*
 * Turns a player type plus preload and reuse flags into an IPlayer: it asks the shared player
 * config for a matching setup and hands that setup to PlayerCreator.
 */
package com.ss.android.ugc.aweme.video.simplayer.tt;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.player.sdk.api.IPlayer;
import com.ss.android.ugc.aweme.player.sdk.core.PlayerCreator;
import com.ss.android.ugc.aweme.video.config.VideoConfigCenter;
import com.ss.android.ugc.playerkit.model.PlayerConfig;

public class PlayerFactory {
    public static IPlayer createPlayer(PlayerConfig.Type type, boolean preload, boolean reusePlayer) {
        // The MethodCollector i and o calls with the same id bracket the creation.
        MethodCollector.i(39784);
        IPlayer player = PlayerCreator.create(VideoConfigCenter.getInstance().getPlayerConfig().createPlayerConfig(type, preload, reusePlayer));
        MethodCollector.o(39784);
        return player;
    }
}
