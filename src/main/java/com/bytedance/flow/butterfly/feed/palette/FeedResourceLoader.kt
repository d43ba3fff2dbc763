/*
 * Computes a theme color for each artwork image on the IO dispatcher and caches it under a task id
 * taken from the image id, else the resource id, else the artwork id. addTask skips ids that are
 * already cached or pending, stores each result in taskResultMap and then emits it on
 * taskResultFlow. getTaskResult answers from the cache at once, or starts the task and waits on
 * the flow for its id, while getColor only reads the cache.
 */
package com.bytedance.flow.butterfly.feed.palette

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.bytedance.flow.butterfly.lifecycle.doOnDestroy
import com.bytedance.flow.butterfly.utils.PaletteColorExtractor
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.services.apm.api.a_2
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.take

object FeedResourceLoader {
    /**
     * SupervisorJob keeps one failing task or waiter from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * replay = 1 keeps only the latest result, which may belong to another task, so waiters filter
     * by id.
     */
    private val taskResultFlow = MutableSharedFlow<Pair<Long, Int>>(replay = 1)
    private val pendingTaskIds = Collections.synchronizedSet(mutableSetOf<Long>())

    // artworkIdor 有效resourceId => 对应的主题色
    private val taskResultMap = Collections.synchronizedMap(mutableMapOf<Long, Pair<Long, Int>>())

    fun addTask(artwork: Artwork?, resource: ArtworkResource?, image: Any?) {
        try {
            val taskId = getTaskId(artwork, resource)
            // Repeated calls for an image that is cached or in flight do not recompute it.
            if (taskResultMap.containsKey(taskId) || pendingTaskIds.contains(taskId)) return

            pendingTaskIds.add(taskId)
            Log.d("ArtworkColorPaletteHelper", "addTask >>> $taskId")
            scope.launchSafely {
                try {
                    Log.d("ArtworkColorPaletteHelper", "exeTask >>> $taskId, ${Thread.currentThread()}")
                    val result = buildTaskResult(taskId, image)
                    // The map is written before the emit, so a waiter that subscribes after the
                    // emit still finds the result through its onSubscription lookup.
                    taskResultMap[taskId] = result
                    taskResultFlow.emit(result)
                } catch (e: Throwable) {
                    a_2.a(e, "ArtworkPicColorUtils")
                } finally {
                    // The id is also removed on failure, so a later addTask can retry an id that
                    // never reached the map.
                    pendingTaskIds.remove(taskId)
                }
            }
        } catch (e: Throwable) {
            a_2.a(e, "ArtworkColorPaletteHelper")
        }
    }

    fun getTaskResult(
        owner: LifecycleOwner?,
        artwork: Artwork?, resource: ArtworkResource?, image: Any?,
        callback: (artworkId: Long, themeColor: Int) -> Unit
    ) {
        try {
            val taskId = getTaskId(artwork, resource)
            var simpleThemeInfo = taskResultMap[taskId]
            if (simpleThemeInfo != null) {
                Log.d("ArtworkColorPaletteHelper", "getTaskResult >>> return $simpleThemeInfo")
                callback(simpleThemeInfo.first, simpleThemeInfo.second)
                return
            }

            if(pendingTaskIds.contains(taskId).not())
                addTask(artwork, resource, image)

            // The callback is dropped once the owner is destroyed
            var callbackRef: ((artworkId: Long, themeColor: Int) -> Unit)? = callback
            owner?.doOnDestroy {
                callbackRef = null
            }
            // Covers a result that landed between the map lookup above and this subscription,
            // which replay alone may not hold.
            val job = taskResultFlow.onSubscription {
                taskResultMap[taskId]?.let { emit(it) }
            }.filter {
                it.first == taskId

            }.take(1).onEach {
                Log.d("ArtworkColorPaletteHelper", "getTaskResult >>> wait $it, ${Thread.currentThread()}")
                callbackRef?.invoke(it.first, it.second)
            }.flowOn(Dispatchers.Main).launchIn(scope)
            // With a null owner the job is never cancelled and keeps waiting for a result with
            // this id.
            owner?.doOnDestroy {
                job.cancel()
            }
        } catch (e: Throwable) {
            a_2.a(e, "ArtworkColorPaletteHelper")
        }
    }

    fun getColor(artwork: Artwork?, resource: ArtworkResource?, default: () -> Int): Int {
        val info = try {
            taskResultMap[getTaskId(artwork, resource)]
        } catch (e: Throwable) {
            a_2.b()
            null
        }

        // An id that has not been computed yet yields default(), because this method never starts
        // a task.
        return if (info?.second != null) {
            info.second
        } else {
            default()
        }
    }

    /**
     * For example, imageId 42 gives 42, and imageId 0 with resourceId 7 gives 7. When both are 0
     * or below it uses artworkId, or 0 if artwork is null.
     */
    fun getTaskId(artwork: Artwork?, resource: ArtworkResource?): Long {
        return when {
            (resource?.imageResource?.imageId ?: 0) > 0 -> resource?.imageResource?.imageId
                ?: 0
            (resource?.resourceId ?: 0) > 0 -> resource?.resourceId ?: 0
            else -> artwork?.artworkId ?: 0
        }
    }

    private fun buildTaskResult(taskId: Long, image: Any?): Pair<Long, Int> {
        val simpleThemeInfo = Pair(
            taskId,
            extractThemeColor(image) ?: Color.parseColor("#1A1A1A")
        )
        return simpleThemeInfo
    }

    fun extractThemeColor(image: Any?): Int? {
        // A non-static image, a null bitmap or a failed copy gives null, and buildTaskResult then uses
        // the fixed fallback color.
        return (image as? CloseableStaticBitmap)
            ?.underlyingBitmap
            ?.copy(Bitmap.Config.ARGB_8888, true)
            ?.let {
                // The extractor gets its own mutable ARGB_8888 copy instead of the pipeline's
                // bitmap.
                PaletteColorExtractor.getThemeColor(it)
            }
    }
}
