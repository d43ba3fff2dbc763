/*
 * Declares the kit's entry contract: a caller gets the instance through getInstance, initializes
 * it with a Context and an ISimKitConfig, then takes the player controller and preload manager
 * from it.
 */
package com.ss.android.ugc.aweme.simkit;

import android.content.Context;

import com.ss.android.ugc.aweme.player.sdk.api.OnUIPlayListener;
import com.ss.android.ugc.aweme.simkit.api.PlayerController;
import com.ss.android.ugc.aweme.simkit.api.PreloadManager;
import com.ss.android.ugc.aweme.speedpredictor.api.ISpeedCalculator;
import com.ss.android.ugc.playerkit.videoview.urlselector.VideoSourceHook;

public interface SimKitEntry {

    /**
     * Delegates to SimKitService2.getService, so the entry returned is always the loaded
     * SimKitService2.
     */
    static SimKitEntry getInstance() {
        return SimKitService2.getService();
    }

    void init(Context context, ISimKitConfig config);


    @Deprecated
    ISimKitConfig getConfig();

    @Deprecated
    VideoSourceHook getUrlSelector();

    @Deprecated
    ISpeedCalculator getSpeedCalculator();

    /**
     * Ignores the listener unless an implementation overrides this.
     */
    default void setUIPlayListener(OnUIPlayListener listener) {

    }

    PlayerController getPlayerController();

    PreloadManager getPreloadManager();

    int getPlayerType();

}
