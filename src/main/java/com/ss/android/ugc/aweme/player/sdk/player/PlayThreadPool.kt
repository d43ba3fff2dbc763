/*
 * Contract for handing out and returning PlayerThreads, plus a factory that picks the shared
 * GlobalThreadPool or the per-caller DirectThreadPool from a setting.
 */
package com.ss.android.ugc.aweme.player.sdk.player

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter

interface PlayThreadPool {
    fun acquire(name: String): PlayerThread;

    fun release(playerThread: PlayerThread?);

    companion object {
        @JvmStatic
        fun getInstance(): PlayThreadPool {
            MethodCollector.i(37962);
            // The setting is read on every call rather than cached.
            val pool = if (PlayerSettingCenter.isEnableGlobalPlayThread()) GlobalThreadPool.instance
            else DirectThreadPool.instance;
            MethodCollector.o(37962);
            return pool
        }
    }
}
