/*
 * Hands a sim player's option bundle straight to its player on the caller's thread;
 * AsyncConfigSetter overrides this to post the call to a handler.
 */
package com.ss.android.ugc.aweme.video.simplayer;

import android.os.Bundle;

import com.ss.android.ugc.aweme.player.sdk.api.PlayerControl;

/** Sets a sim player's options on its player. */
public class ConfigSetterImpl implements PlayerContainer.ConfigSetter {
    protected final PlayerControl player;

    public ConfigSetterImpl(PlayerControl player) {
        this.player = player;
    }

    @Override
    public void setOptions(Bundle options) {
        player.setOptions(options);
    }
}
