/*
 * Combines many PlayerInterceptor objects into one. The intercept methods ask them in registration
 * order and stop asking once any answer is true. transformRequest passes a request through all of
 * them in turn. Registration goes through addInterceptor and removeInterceptor, and release
 * empties the list. An exception from one interceptor is logged, and the rest are still asked.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.player

import com.bytedance.ies.xelement.common.XAudioLogger
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Dispose
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.PlayOptions
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.InterceptorRegistry
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerEventInfo
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerInterceptor

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 依次询问已注册的拦截器，一旦有拦截器返回 true，后续拦截器不再被询问
 */
internal class InterceptorDispatcher : Dispose, PlayerInterceptor, InterceptorRegistry {

    /**
     * Copy-on-write list, so each forEach walks a snapshot. Interceptors added or removed during a
     * dispatch take effect only on the next call and raise no ConcurrentModificationException.
     */
    private val interceptors = CopyOnWriteArrayList<PlayerInterceptor>()

    override fun addInterceptor(interceptor: PlayerInterceptor) {
        // Skips an interceptor already present by equals, so one registered twice is still asked
        // only once per call.
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor)
        }
    }

    override fun removeInterceptor(interceptor: PlayerInterceptor) {
        interceptors.remove(interceptor)
    }

    override fun release() {
        interceptors.clear()
    }

    override fun interceptAll(): Boolean {
        // Starts from the default answer inherited from PlayerInterceptor. If that is already
        // true, no registered interceptor is asked.
        var result = super.interceptAll()
        interceptors.forEach { interceptor ->
            try {
                // The loop visits every element but calls an interceptor only while result is
                // false. With [A, B, C], where A returns false and B returns true, C is never
                // called and true is returned.
                if (result == false) {
                    result = interceptor.interceptAll()
                }
            } catch (e: Exception) {
                // A throwing interceptor leaves result as it was, so the next interceptor is still
                // asked.
                XAudioLogger.error("MusicPlayerOperationInterceptorDispatcher", e.message)
            }
        }
        return result
    }

    override fun interceptSeek(options: PlayOptions?): Boolean {
        var result = super.interceptSeek(options)
        interceptors.forEach { interceptor ->
            try {
                if (result == false) {
                    result = interceptor.interceptSeek(options)
                }
            } catch (e: Exception) {
                XAudioLogger.error("MusicPlayerOperationInterceptorDispatcher", e.message)
            }
        }
        return result
    }

    override fun interceptError(options: PlayOptions?): Boolean {
        var result = super.interceptError(options)
        interceptors.forEach { interceptor ->
            try {
                if (result == false) {
                    result = interceptor.interceptError(options)
                }
            } catch (e: Exception) {
                XAudioLogger.error("MusicPlayerOperationInterceptorDispatcher", e.message)
            }
        }
        return result
    }

    override fun interceptStop(options: PlayOptions?): Boolean {
        var result = super.interceptStop(options)
        interceptors.forEach { interceptor ->
            try {
                if (result == false) {
                    result = interceptor.interceptStop(options)
                }
            } catch (e: Exception) {
                XAudioLogger.error("MusicPlayerOperationInterceptorDispatcher", e.message)
            }
        }
        return result
    }

    override fun interceptStart(options: PlayOptions?): Boolean {
        var result = super.interceptStart(options)
        interceptors.forEach { interceptor ->
            try {
                if (result == false) {
                    result = interceptor.interceptStart(options)
                }
            } catch (e: Exception) {
                XAudioLogger.error("MusicPlayerOperationInterceptorDispatcher", e.message)
            }
        }
        return result
    }

    override fun transformRequest(info: PlayerEventInfo?): PlayerEventInfo? {
        var transform = info
        interceptors.forEach { interceptor ->
            try {
                // Each interceptor receives the previous one's output, so order matters. If B
                // throws in [A, B, C], C receives A's output. A null request is passed along
                // unchanged unless an interceptor replaces it.
                transform = interceptor.transformRequest(transform)
            } catch (e: Exception) {
                XAudioLogger.error("MusicPlayerOperationInterceptorDispatcher", e.message)
            }
        }
        return transform
    }

    companion object
}
