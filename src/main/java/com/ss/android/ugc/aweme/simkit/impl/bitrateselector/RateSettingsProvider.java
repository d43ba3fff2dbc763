/*
 * Supplies rate settings through a lazily created singleton. Server settings from the common
 * config are cached once they are present, and until then a fallback is returned. The fallback
 * comes from the config's default rate settings or, if those are null, from the locale-chosen
 * asset parsed with Gson, and it is cached separately.
 */
package com.ss.android.ugc.aweme.simkit.impl.bitrateselector;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.aweme.simkit.SimKitService;
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.RateSettingsResponse;
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 档位信息的提供类，负责提供配置中的档位信息和默认档位信息。默认档位信息优先从配置读取，否则从Assets读取，且有内存缓存。
 */
public class RateSettingsProvider {
    private RateSettingsProvider() {
    }

    public static RateSettingsProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final RateSettingsProvider INSTANCE = new RateSettingsProvider();
    }

    /**
     * Reads the whole asset as UTF-8 until end of stream; available() only sizes the initial
     * buffer, with at least 32 bytes. Returns null on an IOException such as a missing asset.
     */
    private static String readAssetFile(Context context, String filePath) {
        try (InputStream is = context.getAssets().open(filePath)){
            int size = is.available();
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(size, 32));
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    private RateSettingsResponse settings;
    private RateSettingsResponse fallbackSettings;

    /**
     * Has no lock of its own and is only called from the synchronized getSettings. If the asset
     * read yields null, Gson returns null, so the fallback stays null and is loaded again on the
     * next call.
     */
    private RateSettingsResponse loadFallbackSettings() {
        if (fallbackSettings == null) {
            fallbackSettings = SimKitService.getInstance().getConfig().getCommonConfig().getDefaultRateSettings();
            if (fallbackSettings == null) {
                final String defaultTable = readAssetFile(SimApiCommon.getContext(),
                        RateSettingsPaths.getSettingsAssetPath());
                fallbackSettings = new Gson().fromJson(defaultTable,
                        new TypeToken<RateSettingsResponse>() {
                        }.getType());
            }
        }
        return fallbackSettings;
    }

    /**
     * Only non-null server settings are stored in settings; the fallback never is. Each call
     * therefore queries the server config again until it returns something, and after that the
     * stored value is always used.
     */
    public synchronized RateSettingsResponse getSettings() {
        if (settings == null) {
            RateSettingsResponse serverSettings =
                    SimKitService.getInstance().getConfig().getCommonConfig().getRateSettings();
            if (serverSettings == null) {
                return loadFallbackSettings();
            }
            settings = serverSettings;
        }
        return settings;
    }
}
