/*
 * Holds three super-resolution flags, of which only openSrForAllScene is filled. It is read once
 * from PlayerSettingCenter in the constructor. openSrNew and openSrLegacy are never assigned here,
 * so they stay false.
 */
package com.ss.android.ugc.aweme.simkit.config.player;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;

public class SuperResolutionSettings {
    private boolean openSrNew;
    private boolean openSrLegacy;
    private boolean openSrForAllScene;

    public SuperResolutionSettings() {
        // The i and o calls share the id 38922 and bracket the settings read.
        MethodCollector.i(38922);
        openSrForAllScene = PlayerSettingCenter.INSTANCE.getOpenSrForAllScene();
        MethodCollector.o(38922);
    }

    public boolean isOpenSrNew() {
        return openSrNew;
    }

    @Deprecated
    public boolean isOpenSrLegacy() {
        return openSrLegacy;
    }

    @Deprecated
    public boolean isOpenSrForAllScene() {
        return openSrForAllScene;
    }
}
