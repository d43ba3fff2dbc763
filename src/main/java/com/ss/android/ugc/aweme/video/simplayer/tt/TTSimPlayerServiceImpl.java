/*
 * Entry point for the sim player service: it hands out the PowerThermalPolicy singleton, builds
 * players through SimPlayerBuilder, and routes TTVideoEngine's console logs and player thread
 * pool.
 */
package com.ss.android.ugc.aweme.video.simplayer.tt;

import android.util.Log;

import com.ss.android.ugc.aweme.video.simplayer.IPowerThermalPolicy;
import com.ss.android.ugc.aweme.video.simplayer.ISimPlayerService;
import com.ss.android.ugc.aweme.video.simplayer.PlayerContainer;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;
import com.ss.ttvideoengine.utils.TTVideoEngineLogListener;

import java.util.concurrent.ExecutorService;

public class TTSimPlayerServiceImpl implements ISimPlayerService {
    @Override
    public IPowerThermalPolicy getPowerPolicy() {
        return PowerThermalPolicy.getInstance();
    }

    @Override
    public PlayerContainer createSimPlayer(boolean preRender, boolean onLowMemory) {
        return new SimPlayerBuilder().setPreRender(preRender).setLowMemoryMode(onLowMemory).buildPlayer();
    }

    @Override
    public void setAlogListener(final ISimPlayerService.Attrs listener) {
        // The listener is installed when the alog string-append optimization is off, or when it is
        // on and alog is enabled; only the optimization on with alog off skips it.
        if (!PlayerSettingCenter.isEnablePlayerAlogStringAppendOpt() || SimApiCommon.getLogConfig().isAlogEnabled()) {
            Log.i("TTSimPlayerServiceImpl", "enable alog listener");
            // A null listener is accepted and leaves TTVideoEngineLog's current listener
            // untouched.
            if (listener != null) {
                TTVideoEngineLog.setListener(new TTVideoEngineLogListener() {
                    @Override
                    public void consoleLog(String message) {
                        listener.onLog(message);
                    }
                });
                return;
            }
            return;
        }
        Log.i("TTSimPlayerServiceImpl", "disable alog listener");
    }

    @Override
    public void setPlayerThreadPool(ExecutorService executorService) {
        // Set through a static TTVideoEngine method, not on any single player instance.
        TTVideoEngine.setPlayerThreadPoolExecutor(executorService);
    }
}
