/*
 * Per-page repository with its own unbounded face caches, split into media with and without faces,
 * which it checks against the base media list to judge whether loading is done. In Background,
 * fetchAlbumData reloads the album page by page on a job; in any other state it uses the base
 * refresh.
 */
package com.fenleza.business.creation.album.impl.repository

import android.app.Application
import com.bytedance.flow.butterfly.media.model.FaceMediaModel
import com.bytedance.flow.butterfly.media.model.MediaModel
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.fenleza.business.creation.album.impl.model.AlbumMediaLoader
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * 针对某一页使用的缓存的个体Media信息，不会对Flow进行订阅或者监听，全局的人脸数据请使用getMemoryFaceMap
 *
 * 缓存留存两份，一份是标注了有人脸的，另外一份是没有人脸的
 */
class PageAlbumRepository(application: Application, scope: CoroutineScope) :
    AbsAlbumRepository(application, scope) {

    /**
     * Holds the current paged load, so the next Background fetch can cancel and await it.
     */
    private var refreshJob: Job? = null

    // 有人脸的缓存
    private val hasFaceMediaCache = ConcurrentHashMap<String, FaceMediaModel>()

    // 无人脸的缓存
    private val zeroFaceMediaCache = ConcurrentHashMap<String, FaceMediaModel>()

    @Volatile // 标记是否需要发送人脸缓存
    private var dirty = true


    private val mediaFlow: Flow<Map<String, MediaModel>> =
        normalMediaMapFlow


    private val faceMediaFlow2: Flow<Map<String, FaceMediaModel>?> =
        faceMediaFlow

    private val pageMedia = mutableListOf<MediaModel>()
    val resetState get() = mediaFlow

    val hasStoragePermission get() = faceMediaFlow2

    // 当前的PageMedia 是相册的完整数据
    fun getMediaList(): List<MediaModel> {
        return _mediaListFlow.value
    }

    /**
     * 加载是否完成，列表中的默认数据不计入总数
     */
    private fun isLoadComplete(): Boolean {
        // Example: 11 entries including the empty placeholder give 10, so loading is complete when
        // both caches together hold exactly 10 entries.
        val totalCount =
            if (_mediaListFlow.value.contains(AbsAlbumRepository.getEmptyMediaModel())) {
                _mediaListFlow.value.size - 1
            } else {
                _mediaListFlow.value.size
            }
        return totalCount == hasFaceMediaCache.size + zeroFaceMediaCache.size
    }


    /**
     * False only in Background with a complete load; every other combination asks for a reload.
     */
    fun needsReload(): Boolean = !(state == AlbumState.Background && isLoadComplete())
    fun isForeground(): Boolean = state == AlbumState.Foreground

    /**
     * 非Background状态直接刷新，否则分页重新加载相册数据
     */
    suspend fun fetchAlbumData() {
        if (state != AlbumState.Background) {
            fetchAlbumData(true)
            return
        }
        // The earlier paged load is cancelled and awaited first, so two loops never fill pageMedia at once.
        refreshJob?.cancelAndJoin()
        // The method returns once this job is launched, without waiting for the paged load to
        // finish.
        refreshJob = scope.safeLaunch(Dispatchers.Default) {
            pageMedia.clear()
            resetCache()
            var offSet = 0
            var hasMore = true
            // offSet goes 0, 1, 2 and so on, one per call with page size 2500. The loop ends on
            // cancellation or when a page comes back empty after MIME types containing tiff are
            // dropped.
            while (isActive && hasMore) {
                pageMedia.addAll(
                    AlbumMediaLoader.loadMedias(
                        application.applicationContext,
                        false,
                        2500,
                        offSet++,
                        null
                    ).filter { !it.mimeType.contains("tiff") }
                        .apply {
                            hasMore = isNotEmpty()
                        }
                )
            }
            // The list is published once, after the last page, not per page.
            _mediaListFlow.value = pageMedia.toList()
        }
    }

    /**
     * 有新的人脸数据时发送有人脸的缓存
     */
    override suspend fun emitFaceMedias(
        collector: FlowCollector<Map<String, FaceMediaModel>>,
        model: FaceMediaModel,
    ) {
        if (dirty) { // 数据还存在脏数据
            collector.emit(hasFaceMediaCache.toMap())
        }
    }

    override suspend fun fetchAlbumData(isForeground: Boolean) {
        super<AbsAlbumRepository>.fetchAlbumData(isForeground)
    }

    override fun onFaceMediaChanged(faceMediaModel: FaceMediaModel) {
        // An id stored in one map is not removed from the other, and only has-face updates set
        // dirty.
        if ((faceMediaModel?.faces?.size ?: 0) >= 1) {
            hasFaceMediaCache[faceMediaModel.id] = faceMediaModel!!
            // 标记当前的数据是脏数据
            this@PageAlbumRepository.dirty = true
        } else {
            zeroFaceMediaCache[faceMediaModel!!.id] = faceMediaModel
        }
    }

    /**
     * Delegates to the global singleton, so entries in this page's own caches are not included.
     */
    override fun getMemoryFaceMap(): Map<String, FaceMediaModel> {
        return GlobalAlbumRepository.getInstance(application).getMemoryFaceMap()
    }

    override fun getSpFaceMap(): Map<String, FaceMediaModel> {
        // Returns the live map itself rather than a copy, so callers see later updates.
        return hasFaceMediaCache
    }

    override fun getIlaFaceMap(): Map<String, FaceMediaModel> {
        return zeroFaceMediaCache
    }

    override fun resetCache() {
        hasFaceMediaCache.clear()
        zeroFaceMediaCache.clear()
    }
}
