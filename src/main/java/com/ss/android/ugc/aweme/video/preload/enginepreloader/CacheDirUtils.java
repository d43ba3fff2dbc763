/*
 * Answers two questions about an external cache directory from the player settings'
 * external-cache-root config, keyed by the directory's path. Both checks give the negative answer
 * for a null directory, an empty path, a missing config or a missing map.
 */
package com.ss.android.ugc.aweme.video.preload.enginepreloader;

import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.exp.model.ExtCacheRootPathConfigExp;
import com.ss.android.ugc.playerkit.model.ExCacheDir;

import java.util.Map;

public class CacheDirUtils {

    /**
     * Returns an int flag, 1 or 0, rather than a boolean.
     */
    public static int isExtCacheDirEnabled(ExCacheDir cacheDir) {
        MethodCollector.i(39739);
        boolean enable = false;
        if (cacheDir != null && !TextUtils.isEmpty(cacheDir.getCacheDir())) {
            ExtCacheRootPathConfigExp configExp = PlayerSettingCenter.INSTANCE.getExtCacheRootPathConfigExp();
            if (configExp != null) {
                Map<String, Integer> all = configExp.getConfig();
                if (all != null) {
                    // Only a mapped value of exactly 1 enables; a path mapped to 0 or 2, or not
                    // mapped at all, yields 0.
                    enable = all.containsKey(cacheDir.getCacheDir()) && 1 == all.get(cacheDir.getCacheDir()).intValue();
                }
            }
        }
        MethodCollector.o(39739);
        return enable ? 1 : 0;
    }

    /**
     * Returns the boolean mapped to the path; a path not in the map gives false.
     */
    public static boolean shouldRemoveOldRootPath(ExCacheDir cacheDir) {
        MethodCollector.i(39817);
        boolean enable = false;
        if (cacheDir != null && !TextUtils.isEmpty(cacheDir.getCacheDir())) {
            ExtCacheRootPathConfigExp configExp = PlayerSettingCenter.INSTANCE.getExtCacheRootPathConfigExp();
            if (configExp != null) {
                Map<String, Boolean> rmMap = configExp.getRemoveOldRootPath();
                if (rmMap != null && rmMap.containsKey(cacheDir.getCacheDir())) {
                    enable = rmMap.get(cacheDir.getCacheDir()).booleanValue();
                }
            }
        }
        MethodCollector.o(39817);
        return enable;
    }
}
