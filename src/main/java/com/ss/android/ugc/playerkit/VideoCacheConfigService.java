/*
 * Static helpers for video playback. findClosest dispatches by type to a search over
 * SimSourceModel entries that returns the matched entry's result value or -1; supportsTtPlayer
 * gates the TT player on a global setting and the player type; cleanUrlList drops empty URLs from
 * a media model; isDeepCleanDowngrade and getExCacheDir read shared config holders. Each method
 * wraps its body in MethodCollector.i and MethodCollector.o with its own number, calling o before
 * every return.
 */
package com.ss.android.ugc.playerkit;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.playerkit.cache.VideoCacheConfigHolder;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.model.ExCacheDir;
import com.ss.android.ugc.playerkit.model.PlayerConfig;
import com.ss.android.ugc.playerkit.model.PlayerSettings;
import com.ss.android.ugc.playerkit.simapicommon.model.SimSourceModel;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoCacheConfigService {

    // Picks the entry whose primary value equals the target, or else the smallest one above it.
    public static int findClosestByPrimary(SimSourceModel[] simSourceModels, int fileHash) {
        MethodCollector.i(38162);
        // Returns -1 without scanning for a null or empty array or a target of zero or less; null
        // entries and entries whose primary value is 0 are skipped.
        if (simSourceModels != null && simSourceModels.length >= 1 && fileHash > 0) {
            int closestIndex = -1;
            int minDiff = Integer.MAX_VALUE;
            for (int i = 0; i < simSourceModels.length; i++) {
                SimSourceModel sourceModel = simSourceModels[i];
                if (sourceModel != null) {
                    int sourceValue = sourceModel.getPrimaryValue();
                    if (sourceValue == 0) {
                        continue;
                    }
                    // An exact match stops the scan at once, overriding any larger value noted
                    // earlier.
                    if (sourceValue - fileHash == 0) {
                        closestIndex = i;
                        break;
                    }

                    // Only values above the target are candidates, and the strict comparison keeps
                    // the first of equal gaps. Example: primary values {300, 150, 90} with target
                    // 100 give gaps 200 and 50, 90 is ignored, so index 1 wins.
                    if (sourceValue - fileHash > 0 && sourceValue - fileHash < minDiff) {
                        minDiff = sourceValue - fileHash;
                        closestIndex = i;
                    }
                }
            }
            // Returns the chosen entry's result value, not its primary value, or -1 when no value
            // was equal to or above the target.
            int result = closestIndex == -1 || closestIndex >= simSourceModels.length ? -1 : simSourceModels[closestIndex].getResultValue();
            MethodCollector.o(38162);
            return result;
        }
        MethodCollector.o(38162);
        return -1;
    }

    // Picks the entry whose secondary value equals the target, or else the smallest one above it.
    public static int findClosestBySecondary(SimSourceModel[] simSourceModels, int fileHash) {
        // Same scan as findClosestByPrimary, but keyed on each entry's secondary value; the
        // entry's result value is still what is returned.
        MethodCollector.i(38246);
        if (simSourceModels != null && simSourceModels.length >= 1 && fileHash > 0) {
            int closestIndex = -1;
            int minDiff = Integer.MAX_VALUE;
            for (int i = 0; i < simSourceModels.length; i++) {
                SimSourceModel sourceModel = simSourceModels[i];
                if (sourceModel != null) {
                    int sourceValue = sourceModel.getSecondaryValue();
                    if (sourceValue == 0) {
                        continue;
                    }
                    if (sourceValue - fileHash == 0) {
                        closestIndex = i;
                        break;
                    }

                    if (sourceValue - fileHash > 0 && sourceValue - fileHash < minDiff) {
                        minDiff = sourceValue - fileHash;
                        closestIndex = i;
                    }
                }
            }
            int result = closestIndex == -1 || closestIndex >= simSourceModels.length ? -1 : simSourceModels[closestIndex].getResultValue();
            MethodCollector.o(38246);
            return result;
        }
        MethodCollector.o(38246);
        return -1;

    }

    public static int findClosest(SimSourceModel[] simSourceModels, int type, int fileHash) {
        MethodCollector.i(38070);
        // Types other than 1 and 2 pass this guard yet leave the result at -1.
        if (simSourceModels == null || simSourceModels.length < 1 || type < 1 || fileHash < 1) {
            MethodCollector.o(38070);
            return -1;
        }
        int result = -1;
        if (type == 1) {
            result = findClosestByPrimary(simSourceModels, fileHash);
        } else if (type == 2) {
            result = findClosestBySecondary(simSourceModels, fileHash);
        }
        MethodCollector.o(38070);
        return result;
    }

    public static boolean supportsTtPlayer(PlayerConfig.Type type) {
        MethodCollector.i(37928);
        // The global setting is checked first, so when it is off every type, including TT, returns
        // false.
        if (!PlayerSettings.getInstance().isTtPlayerEnabled()) {
            MethodCollector.o(37928);
            return false;
        }
        ///< use TT Player only if TT or TT_HARDWARE
        if (!PlayerConfig.Type.TT.equals(type) && !PlayerConfig.Type.TT_HARDWARE.equals(type)) {
            MethodCollector.o(37928);
            return false;
        }
        MethodCollector.o(37928);
        return true;
    }

    /**
     * Replaces the model's URL list with a new list of only non-empty entries, e.g. ["", "a",
     * null] becomes ["a"], and returns true only when a URL remains and the model's uri is
     * non-empty. A null model or a null or empty list returns false and leaves the model as it
     * was.
     */
    public static boolean cleanUrlList(MediaModel2 urlModel) {
        MethodCollector.i(37973);
        if (urlModel == null) {
            MethodCollector.o(37973);
            return false;
        }

        List<String> urlList = urlModel.getUrlList();
        if (urlList == null || urlList.isEmpty()) {
            MethodCollector.o(37973);
            return false;
        }

        List<String> tUrlList = new ArrayList<>();
        for (String url : urlList) {
            if (!TextUtils.isEmpty(url)) {
                tUrlList.add(url);
            }
        }
        // Set before the result is decided, so the list is replaced even when false is returned,
        // such as when every entry was empty.
        urlModel.setUrlList(tUrlList);

        boolean r = !tUrlList.isEmpty() && !TextUtils.isEmpty(urlModel.getUri());
        MethodCollector.o(37973);
        return r;
    }

    public static boolean isDeepCleanDowngrade() {
        MethodCollector.i(38400);
        boolean enabled = VideoCacheConfigHolder.getInstance().isDeepCleanDowngrade();
        Log.d("VideoCacheConfigService", "isDeepCleanDowngrade " + enabled);
        MethodCollector.o(38400);
        return enabled;
    }

    /**
     * Looks the key up in the custom cache directory config and returns the ExCacheDir constant
     * whose getCacheDir equals the configured string; an empty key, a missing key, an empty value
     * or an unmatched string all give null.
     */
    public static ExCacheDir getExCacheDir(String key) {
        MethodCollector.i(38322);
        ExCacheDir exCacheDir = null;
        if(!TextUtils.isEmpty(key)) {
            Map<String, String> map = PlayerSettingCenter.INSTANCE.getCustomCacheDirConfigExp().getConfig();
            if(map != null && map.containsKey(key)) {
                String cacheDirFromConfig = map.get(key);
                if(!TextUtils.isEmpty(cacheDirFromConfig)) {
                    // map the configured directory back to its enum constant
                    ExCacheDir[] exCacheDirs = ExCacheDir.values();
                    for(ExCacheDir temp : exCacheDirs) {
                        if(cacheDirFromConfig.equals(temp.getCacheDir())) {
                            exCacheDir = temp;
                            break;
                        }
                    }
                }
            }
        }

        MethodCollector.o(38322);
        return exCacheDir;
    }
}
