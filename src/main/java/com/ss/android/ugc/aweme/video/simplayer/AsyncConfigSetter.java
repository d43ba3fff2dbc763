package com.ss.android.ugc.aweme.video.simplayer;

import android.os.Bundle;
import android.os.Handler;

import com.ss.android.ugc.aweme.player.sdk.api.PlayerControl;

/** A config setter whose sets run on the async player's worker thread, in order, after its earlier calls. */
public class AsyncConfigSetter extends ConfigSetterImpl {
    private final ConfigSetterImpl delegate;
    private final Handler handler;

    public AsyncConfigSetter(PlayerControl player, ConfigSetterImpl delegate, Handler handler) {
        super(player);
        this.delegate = delegate;
        this.handler = handler;
    }

    @Override
    public void setOptions(Bundle options) {
        handler.post(() -> delegate.setOptions(options));
    }
}
