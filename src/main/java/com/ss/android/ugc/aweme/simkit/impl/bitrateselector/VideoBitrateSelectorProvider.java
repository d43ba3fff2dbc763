/*
 * Supplies a cached BitrateSelector whose kind depends on the quality level in
 * BitrateQualityHolder and on settings from RateSettingsProvider. selectBitrateSelector builds the
 * selector lazily through createSelector. It rebuilds the selector whenever the holder's level
 * differs from the one the cached selector was built for. createSelector maps the level to a
 * selector, and initSelector chooses between the adaptive and gear-based selectors for the high
 * and default levels.
 */
package com.ss.android.ugc.aweme.simkit.impl.bitrateselector;

import android.util.Log;

import com.bytedance.flow.butterfly.m.ButterflyLogger;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitrateCurve;
import com.ss.android.ugc.bitrate.select.sdk.core.selector.BitrateSelector;
import com.ss.android.ugc.bitrate.select.lib.core.selector.GearBitrateSelector;
import com.ss.android.ugc.bitrate.select.lib.core.selector.LowLiteQualitySelector;
import com.ss.android.ugc.bitrate.select.lib.core.selector.LowQualitySelector;
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.RateSettingsResponse;
import com.ss.android.ugc.playerkit.model.PlayerSettings;
import com.ss.android.ugc.playerkit.session.SessionContext;
import com.ss.android.ugc.playerkit.videoview.bitrate.BitrateSelectorProvider;

public class VideoBitrateSelectorProvider implements BitrateSelectorProvider {
    private BitrateSelector selector;
    /**
     * The level the current selector was built for, compared with the holder to detect a change.
     */
    private int quality;

    /**
     * Copies the current level, so the first request builds a selector only because selector is
     * still null.
     */
    public VideoBitrateSelectorProvider() {
        this.quality = BitrateQualityHolder.getQuality();
    }

    /**
     * Both branches read the adaptive gear group, gear set and bandwidth set from the same
     * settings response and take the curve passed in. The non-adaptive branch wraps the gear
     * selector in DynamicCurveSelectorWrapper with that same curve.
     */
    private void initSelector(BitrateCurve bitrateCurve) {
        RateSettingsResponse response = RateSettingsProvider.getInstance().getSettings();
        // mode 1 uses the adaptive gear selector
        if (PlayerSettings.getInstance().getBitrateSelectMode() == 1) {
            selector = new AdaptiveBitrateSelector.Builder(response.getAdaptiveGearGroup())
                    .gearSet(response.getGearSet())
                    .bandwidthSet(response.getBandwidthSet())
                    .bitrateCurve(bitrateCurve)
                    .build();
        } else {
            BitrateSelector bitrateSelector = new GearBitrateSelector.Builder(response.getAdaptiveGearGroup())
                    .gearSet(response.getGearSet())
                    .bandwidthSet(response.getBandwidthSet())
                    .bitrateCurve(bitrateCurve)
                    .build();
            //接入动态比特率曲线
            selector = new DynamicCurveSelectorWrapper(bitrateSelector, bitrateCurve);
        }
    }

    private boolean isQualityChanged() {
        return this.quality != BitrateQualityHolder.getQuality();
    }

    /**
     * Level 2 uses the high bitrate curve, 3 a LowQualitySelector, and 4 a LowLiteQualitySelector
     * built from the low-quality curve and gear group. Any other level, including the holder's
     * starting 1, uses the auto bitrate set. The settings response is assumed non-null here, which
     * selectBitrateSelector checks first.
     */
    private void createSelector() {
        RateSettingsResponse response = RateSettingsProvider.getInstance().getSettings();
        String msg = "";
        int current = BitrateQualityHolder.getQuality();
        switch (current) {
            case 2:
                initSelector(response.getHighBitrateCurve());
                msg = "create VideoBitrateSelector: QUALITY_HIGH，params:" + response.getHighBitrateCurve();
                break;
            case 3:
                selector = new LowQualitySelector();
                msg = "create VideoBitrateSelector: QUALITY_LOW";
                break;
            case 4:
                selector = new LowLiteQualitySelector(response.getLowQltyCurv(), response.getAdaptiveGearGroup());
                msg = "create VideoBitrateSelector: QUALITY_LOW_LITE";
                break;
            default:
                initSelector(response.getAutoBitrateSet());
                msg = "create VideoBitrateSelector: QUALITY_DEFAULT，params:" + response.getAutoBitrateSet();
                break;
        }
        Log.d("wbp-video-quality", msg);

        // Recorded after the selector is built, so isQualityChanged stays false until the holder's
        // level moves again.
        this.quality = current;

    }

    @Override
    public synchronized BitrateSelector selectBitrateSelector(SessionContext videoURIKey) {
        if (RateSettingsProvider.getInstance().getSettings() == null) {
            logError("wbp-video-quality", "ratesettings null, create fail");
            return null;
        }

        if (selector == null || isQualityChanged()) {
            createSelector();
        }
        Log.d("wbp-video-quality", "select VideoBitrateSelector: " + quality);
        return selector;
    }

    /**
     * Logs the same way as SimHelper.logError: to Butterfly with the ->hook tag suffix, then to
     * Logcat.
     */
    public static int logError(String tag, String msg) {

        ButterflyLogger.INSTANCE.error(tag + "->hook", msg);

        return Log.e(tag, msg);
    }
}
