package com.ss.android.ugc.aweme.player.sdk.core;

import com.ss.android.ugc.aweme.player.sdk.api.IPlayer;
import com.ss.android.ugc.aweme.player.sdk.player.DefaultPlayerControl;
import com.ss.android.ugc.aweme.player.sdk.player.PlayerPreRenderConfig;
import com.ss.android.ugc.playerkit.model.PlayerConfig;

/** Makes the kit's players: a player of the config's type on the default player thread. */
public final class PlayerCreator {
    private PlayerCreator() {
    }

    public static IPlayer create(PlayerConfig config) {
        PlayerConfig.Type type = config == null ? PlayerConfig.Type.TT : config.getType();
        return new DefaultPlayerControl(type, new PlayerPreRenderConfig());
    }
}
