/*
 * Runs a chain of play-queue interceptors over each proposed play mode, data source or queue, so
 * any interceptor can replace the value before it is applied. Interceptors run in the order they
 * were added, and each receives the result of the one before it. The last result is returned. An
 * interceptor that throws is logged and skipped, so the value stays as the previous step left it.
 * The list is copy-on-write, so a pass walks a snapshot even while interceptors are added or
 * removed.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.queue

import com.bytedance.ies.xelement.common.XAudioLogger
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Lifecycle2
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.PlayOptions
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.DataSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayMode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueue
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueInterceptor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayQueueOps
import java.util.concurrent.CopyOnWriteArrayList

internal class InterceptorDispatcher : Lifecycle2, PlayQueueOps, PlayQueueInterceptor {

    companion object {
        const val TAG = "MusicPlayerOperationInterceptorDispatcher"
    }

    private val interceptors = CopyOnWriteArrayList<PlayQueueInterceptor>()

    override fun addInterceptor(interceptor: PlayQueueInterceptor) {
        // Adding an interceptor that is already present does nothing, so each one runs at most
        // once per pass.
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor)
        }
    }

    override fun removeInterceptor(interceptor: PlayQueueInterceptor) {
        interceptors.remove(interceptor)
    }


    /**
     * A null data source enters the chain as it is, and an interceptor may also return null, which
     * is then handed to the next one.
     */
    override fun interceptDataSource(dataSource: DataSource?, options: PlayOptions?): DataSource? {
        var result = dataSource
        interceptors.forEach {
            try {
                result = it.interceptDataSource(result, options)
            } catch (e: Exception) {
                XAudioLogger.error(TAG, e.message)
            }
        }
        return result
    }

    override fun clear() {
        interceptors.clear()
    }

    override fun interceptPlayMode(mode: PlayMode): PlayMode {
        var result = mode
        interceptors.forEach {
            try {
                result = it.interceptPlayMode(result)
            } catch (e: Exception) {
                XAudioLogger.error(TAG, e.message)
            }
        }
        return result
    }

    override fun interceptPlayQueue(queue: PlayQueue?): PlayQueue? {
        var result = queue
        interceptors.forEach {
            try {
                result = it.interceptPlayQueue(result)
            } catch (e: Exception) {
                XAudioLogger.error(TAG, e.message)
            }
        }
        return result
    }
}
