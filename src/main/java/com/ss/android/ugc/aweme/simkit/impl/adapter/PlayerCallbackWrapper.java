/*
 * Adapts a PlayerContainer.PlayerCallback to the PlayerController callback interface by forwarding
 * onFinish. A null wrapped callback makes onFinish do nothing.
 */
package com.ss.android.ugc.aweme.simkit.impl.adapter;

import com.ss.android.ugc.aweme.simkit.api.PlayerController;
import com.ss.android.ugc.aweme.video.simplayer.PlayerContainer;

public class PlayerCallbackWrapper implements PlayerController.PlayerControllerCallback {
    private PlayerContainer.PlayerCallback player;

    public PlayerCallbackWrapper(PlayerContainer.PlayerCallback player) {
        this.player = player;
    }
    @Override
    public void onFinish() {
        if (player != null) {
            player.onFinish();
        }
    }
}
