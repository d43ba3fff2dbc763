/*
 * Runs a TT-type player's control calls either inline on the caller's thread or posted to one
 * shared background thread, choosing per call from a cold-boot-dependent setting. The PlayerImpl,
 * the async config setter and the async info provider all get the same worker handler, so their
 * posted work queues on one looper in post order. A pending-post counter stops an inline call from
 * overtaking calls still queued.
 */
package com.ss.android.ugc.aweme.video.simplayer.tt

import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import java.util.concurrent.atomic.AtomicInteger
import com.ss.android.ugc.aweme.player.sdk.player.PlayerImpl
import com.ss.android.ugc.aweme.player.sdk.player.PlayerPreRenderConfig
import com.ss.android.ugc.aweme.video.VideoPlayerConfig
import com.ss.android.ugc.aweme.video.simplayer.AsyncConfigSetter
import com.ss.android.ugc.aweme.video.simplayer.ConfigSetterImpl
import com.ss.android.ugc.aweme.video.simplayer.PlayerContainer
import com.ss.android.ugc.aweme.video.simplayer.SimPlayerOptions
import com.ss.android.ugc.playerkit.coldboot.ColdBootManager
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter
import com.ss.android.ugc.playerkit.model.PlayData
import com.ss.android.ugc.playerkit.model.PlayerConfig

class AsyncSimPlayer(
    psc: PlayerPreRenderConfig,
    enabled: Boolean,
    simPlayerConfig: SimPlayerOptions?
) : TTSimPlayer(PlayerImpl(PlayerConfig.Type.TT, psc, HandlerProvider), enabled, simPlayerConfig) {
    /**
     * One worker thread shared by every instance, built on first access; the thread is started
     * before its looper is read because a HandlerThread that was never started has no looper.
     */
    private object WorkerHolder {
        val thread = HandlerThread("SimThread")
        val handler: Handler

        init {
            thread.start()
            handler = Handler(thread.looper)
        }
    }

    /**
     * WorkerHolder is first touched only when PlayerImpl calls getHandler.
     */
    private object HandlerProvider : PlayerImpl.HandlerProvider {
        override fun getHandler(): Handler {
            return WorkerHolder.handler
        }
    }

    private val asyncColdBoot by lazy { PlayerSettingCenter.SIM_PLAYER_ASYNC_MODE_ONLY_FOR_COLD_BOOT }

    init {
        // pre-warm worker thread and handler
        Thread() {
            WorkerHolder.thread
            WorkerHolder.handler
        }.start()
    }

    /**
     * Built on the first getConfigSetter call made in async mode, then reused on every later
     * async-mode call.
     */
    private val asyncSimPlayer = lazy {
        AsyncConfigSetter(playerControl, mConfigSetter, WorkerHolder.handler)
    }

    private val asyncKeepStatePlayer = lazy {
        KeepStateAsyncPlayer(playerControl, this, eventCallback, WorkerHolder.handler)
    }

    /**
     * Posted calls not yet finished; decremented in finally, so a call that throws still releases
     * its count.
     */
    private val pendingPosts = AtomicInteger(0)

    /**
     * The mode is read on every call. While posted calls are pending, a call is posted too, so
     * calls keep their order. Posted ones run in post order on the single worker thread.
     */
    private fun postIfAsync(function: () -> Unit) {
        // Example: in scene 1 before cold boot is ready, prepare is posted and the count becomes
        // 1; if cold boot turns ready and setSurface arrives before prepare has run, the count is
        // still 1, so setSurface is posted behind prepare instead of running first.
        if (isAsyncMode() || pendingPosts.get() > 0) {
            pendingPosts.incrementAndGet()
            WorkerHolder.handler.post {
                try {
                    function.invoke()
                } finally {
                    pendingPosts.decrementAndGet()
                }
            }
        } else {
            // Reached only when the mode is off and nothing is queued.
            function.invoke()
        }
    }

    // scene 1: async while ColdBootManager is not ready; scene 2: async once it is; any other scene: always async
    private fun isAsyncMode(): Boolean {
        return when (PlayerSettingCenter.SIM_PLAYER_ASYNC_MODE_SCENE) {
            1 -> !ColdBootManager.isReady()
            2 -> ColdBootManager.isReady()
            else -> true
        }
    }

    override fun prepare() {
        postIfAsync {
            super.prepare()
        }
    }

    override fun setSpeed(speed: Float) {
        postIfAsync {
            super.setSpeed(speed)
        }
    }

    override fun setSurface(surface: Surface?) {
        postIfAsync {
            super.setSurface(surface)
        }
    }

    override fun setSurface(surface: Surface?, releaseSurface: Boolean) {
        postIfAsync {
            super.setSurface(surface, releaseSurface)
        }
    }

    override fun setVideoModel(model: VideoPlayerConfig?) {
        postIfAsync {
            super.setVideoModel(model)
        }
    }

    override fun setPlayData(playData: PlayData?) {
        postIfAsync {
            super.setPlayData(playData)
        }
    }

    override fun pause() {
        postIfAsync { super.pause() }
    }

    override fun setVideoModelAsync(model: VideoPlayerConfig?) {
        postIfAsync {
            super.setVideoModelAsync(model)
        }
    }

    override fun start2() {
        postIfAsync {
            super.start2()
        }
    }

    /**
     * Picks by mode alone; pending posts do not affect this choice.
     */
    override fun getVideoInfoProvider(): PlayerContainer.PlayerInfo {
        return if (isAsyncMode()) getAsyncVideoInfoProvider() else super.getVideoInfoProvider()
    }

    override fun getConfigSetter(): PlayerContainer.ConfigSetter {
        return if (isAsyncMode()) getAsyncConfigSetter() as PlayerContainer.ConfigSetter else super.getConfigSetter()
    }

    /**
     * Goes through the same queue, so it runs after any calls still pending.
     */
    override fun release() {
        postIfAsync { super.release() }
    }

    private fun getAsyncConfigSetter(): ConfigSetterImpl {
        return asyncSimPlayer.value
    }

    private fun getAsyncVideoInfoProvider(): PlayerContainer.PlayerInfo {
        return asyncKeepStatePlayer.value
    }
}
