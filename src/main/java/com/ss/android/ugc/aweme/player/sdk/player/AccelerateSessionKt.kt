/*
 * Helpers for accelerated play sessions. One checks whether a possibly-null player can be reused.
 * The other two stamp status 101 or 102 onto a PlayData after prepare or render, and log the
 * change.
 */
package com.ss.android.ugc.aweme.player.sdk.player

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.ugc.aweme.player.sdk.PlayerLog
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter
import com.ss.android.ugc.playerkit.model.PlayData

fun BasePlayer?.isReusable(): Boolean {
    MethodCollector.i(37964);
    // A null receiver gives false; otherwise the player must be ready, not released and not in
    // error.
    val isReady = this != null && isReady && !isReleased() && !isError
    MethodCollector.o(37964);
    return isReady
}

fun markPrepared(playData: PlayData) {
    MethodCollector.i(38059);
    playData.status = 101;
    // Logging is skipped whenever the string-builder optimization setting is on.
    if (!PlayerSettingCenter.getOpenStringBuilderOptimize()) {
        PlayerLog.log("AccelerateSessionMonitor", "updateStatus：play with created session");
    }
    MethodCollector.o(38059);
}

fun markRendered(playData: PlayData) {
    MethodCollector.i(38120);
    playData.status = 102;
    if (!PlayerSettingCenter.getOpenStringBuilderOptimize()) {
        PlayerLog.log("AccelerateSessionMonitor", "updateStatus：render with rendered session");
    }
    MethodCollector.o(38120);
}
