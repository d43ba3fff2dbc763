/*
 * Decides whether a cached accelerated-session player can be reused for new play data. The codec
 * types must match first. Equal dimensions allow reuse at once; otherwise the width and height
 * differences are compared with configured limits, and each outcome is logged.
 */
package com.ss.android.ugc.aweme.player.sdk.player

import android.util.Log
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter
import com.ss.android.ugc.playerkit.model.PlayData

fun canReuseSession(playData: PlayData, cachedAccelerateSession: BasePlayer): Boolean {
    MethodCollector.i(37948);
    val playCodecType = playData.codecType;
    val logPre = "PlaySessionHelper";
    val accelerateCodecType = cachedAccelerateSession.codecType;
    if (accelerateCodecType == playCodecType) {
        if (playData.width == cachedAccelerateSession.videoWidth && playData.height == cachedAccelerateSession.videoHeight) {
            Log.i(logPre, "width/height no change，precise reuse success")
            MethodCollector.o(37948);
            return true
        }

        val widthDiffLimit = PlayerSettingCenter.ENGINE_REUSE_RESTRICT_VIDEO_WIDTH_DIFF;
        val heightDiffLimit = PlayerSettingCenter.ENGINE_REUSE_RESTRICT_VIDEO_HEIGHT_DIFF;
        // Absolute values make the check the same whichever side is larger.
        val widthDiff = Math.abs(playData.width - cachedAccelerateSession.videoWidth);
        val heightDiff = Math.abs(playData.height - cachedAccelerateSession.videoHeight);
        // Reuse is granted only when both differences reach their limits; e.g. with limits 100 and
        // 100, a cached 720x1280 player against 540x960 data (diffs 180 and 320) is reused, but
        // against 720x1200 data (diffs 0 and 80) it is not.
        if (widthDiff >= widthDiffLimit &&
                heightDiff >= heightDiffLimit) {
            Log.i(logPre, "precise reuse success")
            MethodCollector.o(37948);
            return true;
        }
        // The log shows the requested size first and the cached size second.
        Log.i(logPre, "width/height minor changed, should not reuse, width:（" + playData.width + " -> " + cachedAccelerateSession.videoWidth + "）");
        Log.i(logPre, "width/height minor changed, should not reuse, height:（" + playData.height + " -> " + cachedAccelerateSession.videoHeight + ") ");
        MethodCollector.o(37948);
        return false
    }
    Log.i(logPre, "codecType changed，should not reuse （$playCodecType -> $accelerateCodecType）")
    MethodCollector.o(37948);
    return false;
}
