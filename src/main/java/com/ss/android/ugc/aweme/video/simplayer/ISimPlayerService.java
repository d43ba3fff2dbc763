package com.ss.android.ugc.aweme.video.simplayer;

import com.ss.android.ugc.aweme.debuglog.ServiceLoader;

import java.util.concurrent.ExecutorService;

/** Makes the kit's sim players (the engine's implementation, found by class name) and sets the engine's log and threads. */
public interface ISimPlayerService {
    static ISimPlayerService get() {
        return (ISimPlayerService) ServiceLoader.load("com.ss.android.ugc.aweme.video.simplayer.tt.TTSimPlayerServiceImpl");
    }

    IPowerThermalPolicy getPowerPolicy();

    /** Scales the share of plays that may use super resolution: the power and thermal policy (its SR factor). */
    default IPowerThermalPolicy getSrRatioAdjuster() {
        return getPowerPolicy();
    }

    PlayerContainer createSimPlayer(boolean preRender, boolean onLowMemory);

    void setAlogListener(Attrs listener);

    void setPlayerThreadPool(ExecutorService executorService);

    /** Takes the engine's log lines. */
    interface Attrs {
        void onLog(String message);
    }
}
