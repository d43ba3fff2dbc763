/*
 * Process-wide album repository that sorts face results into two bounded caches, one for media
 * with at least one face and one for media with none. getInstance builds one instance lazily on a
 * shared Default-dispatcher scope, where the SupervisorJob keeps a failed child from cancelling
 * the rest. Each face update is also recorded in cachedIds. Once that count nears the media list
 * size, the caches and the media list are wiped.
 */
package com.fenleza.business.creation.album.impl.repository

import android.app.Application
import com.bytedance.flow.butterfly.media.model.FaceMediaModel
import com.bytedance.flow.butterfly.utils.launchSafely
import com.fenleza.business.creation.album.impl.util.LimitedCache
import com.ss.android.agilelogger.ALog
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

/**
 * 全局的AlbumRepository，缓存全局Item的人脸信息
 */
class GlobalAlbumRepository private constructor(application: Application, scope: CoroutineScope) :
    AbsAlbumRepository(application, scope) {

    companion object {
        @Volatile
        private var instance: GlobalAlbumRepository? = null
        private val sharedScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        fun getInstance(application: Application): GlobalAlbumRepository {
            return instance ?: synchronized(this) {
                instance ?: GlobalAlbumRepository(
                    application, sharedScope
                ).also {
                    instance = it
                }
            }
        }

    }

    private val SP_CACHE_SIZE = 500

    private val ILA_CACHE_SIZE = 500
    // 有人脸的缓存
    private val hasFaceMediaCache = LimitedCache<String, FaceMediaModel>(SP_CACHE_SIZE)

    // 没有人脸的media 缓存
    private val zeroFaceMediaCache = LimitedCache<String, FaceMediaModel>(ILA_CACHE_SIZE)

    // 记录已缓存的id，数量接近相册总数时清理所有缓存
    private val cachedIds = ConcurrentHashMap<String, Int>()

    init {
        // Both collect calls run in one coroutine, so normalMediaMapFlow is only collected after
        // faceMediaFlow's collection finishes.
        scope.launchSafely {
            // 监听FaceMediaModel
            faceMediaFlow.collect()
            // 监听normalList
            normalMediaMapFlow.collect()
        }
    }

    suspend fun fetchAlbumData() {
        fetchAlbumData(false)
    }

    override suspend fun emitFaceMedias(
        collector: FlowCollector<Map<String, FaceMediaModel>>,
        model: FaceMediaModel
    ) {
        // The default model yields an empty map; any other model yields the has-face cache's map.
        if (model == defaultFaceModel) {
            collector.emit(emptyMap())
        } else {
            collector.emit(hasFaceMediaCache.map)
        }
    }

    override fun onFaceMediaChanged(faceMediaModel: FaceMediaModel) {
        // 首先检查有人脸还是无人脸
        val target = if ((faceMediaModel?.faces?.size ?: 0) >= 1) {
            hasFaceMediaCache
        } else {
            zeroFaceMediaCache
        }
        // 保存数据
        target.put(faceMediaModel!!.id, faceMediaModel)
        // 保存一个缓存的记录信息
        cachedIds.put(faceMediaModel!!.id, 0)

        // 预留一个空间存储默认数据，当缓存的数据 > 总数时，有可能要清理所有数据
        val mediaCount = _mediaListFlow.value.size
        // Example: with 100 media, the wipe happens when the 99th distinct id is recorded, which
        // keeps one slot for the default entry. An empty list never triggers it, and a repeated id
        // does not grow cachedIds.
        if (mediaCount > 0 && cachedIds.size >= mediaCount - 1) {
            clearAllCache()
        }
    }

    override fun getMemoryFaceMap(): Map<String, FaceMediaModel> {
        // For an id present in both caches, the no-face entry wins, because the right-hand map of
        // + overrides the left.
        return hasFaceMediaCache.map.toMap() + zeroFaceMediaCache.map.toMap()
    }

    override fun getSpFaceMap(): Map<String, FaceMediaModel> {
        return hasFaceMediaCache.map.toMap()
    }

    override fun getIlaFaceMap(): Map<String, FaceMediaModel> {
        return zeroFaceMediaCache.map.toMap()
    }

    /**
     * Clears only the two face caches; cachedIds is kept, unlike in clearAllCache.
     */
    override fun resetCache() {
        hasFaceMediaCache.clear()
        zeroFaceMediaCache.clear()
    }

    /**
     * 自动内部清理缓存
     */
    private fun clearAllCache() {
        // The media list is emptied last. While it is empty, changes are cached without clearing
        // until the list refills.
        ALog.d("GlobalAlbumRepository", "innerClearAllCache called.")
        prefs = null
        cachedIds.clear()
        resetCache()
        _mediaListFlow.value = listOf()
    }
}
