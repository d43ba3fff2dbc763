package com.ss.android.ugc.aweme.video.simplayer;

import android.content.Context;

import com.ss.android.ugc.playerkit.exp.model.SimBUConfig;
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;

/** Builds a sim player: rendered ahead or not, for low memory or not, by its business config when one is given. */
public abstract class AbsSimPlayerBuilder {
    protected boolean preRender;
    protected boolean lowMemoryMode;
    protected BUConfigProvider buConfigProvider;

    /** Gives the business's player config. */
    public interface BUConfigProvider {
        SimBUConfig getConfig();
    }

    public static Context getAppContext() {
        return SimApiCommon.getContext();
    }

    public AbsSimPlayerBuilder setPreRender(boolean preRender) {
        this.preRender = preRender;
        return this;
    }

    public AbsSimPlayerBuilder setLowMemoryMode(boolean lowMemoryMode) {
        this.lowMemoryMode = lowMemoryMode;
        return this;
    }

    public abstract PlayerContainer buildPlayer();
}
