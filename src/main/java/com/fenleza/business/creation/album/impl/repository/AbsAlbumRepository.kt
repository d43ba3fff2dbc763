package com.fenleza.business.creation.album.impl.repository

import android.app.Application
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.bytedance.flow.butterfly.algorithm.ilasdk.FaceModel
import com.bytedance.flow.butterfly.algorithm.ilasdk.ILASdkAlbumHelper
import com.bytedance.flow.butterfly.gson.GsonFactory
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.media.model.FaceMediaModel
import com.bytedance.flow.butterfly.media.model.MediaModel
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.fenleza.business.creation.album.api.AlbumDataSource
import com.fenleza.business.creation.album.api.StoragePermission
import com.fenleza.business.creation.album.impl.model.AlbumMediaLoader
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Keeps the device's media list in `_mediaListFlow` and exposes two views of it:
 * `normalMediaMapFlow` maps media by id, and `faceMediaFlow` resolves faces from the id maps,
 * memory, stored preferences and then the face SDK. Subclasses supply the face caches and decide
 * how each result is published.
 */
abstract class AbsAlbumRepository(
    protected val application: Application,
    protected val scope: CoroutineScope
) : AlbumDataSource {

    /**
     * Set to true only after every page has loaded and the end marker has been emitted. It is
     * cleared whenever a load starts or state is reset.
     */
    @Volatile
    protected var fetching = false

    /**
     * Moves from Paused to Foreground when a load is launched, then to Background once a page
     * comes back empty. A refresh puts it back to Paused; in Foreground, a new fetch call does
     * nothing.
     */
    @Volatile
    protected var state: AlbumState = AlbumState.Paused

    /**
     * Cancelled and joined on refresh before the list is cleared, so an old loop cannot append
     * pages into the reset list.
     */
    private var fetchJob: Job? = null

    /**
     * Maps each media id to a JSON array of faces, with "[]" meaning scanned with no faces.
     */
    protected var prefs: SharedPreferences? =
        KevaPreferencesCache.getPreferences(application, "sp_ila_face_model_v2")

    /**
     * Grows page by page while loading; once loading ends, its last element is `emptyModel`.
     */
    protected val _mediaListFlow = MutableStateFlow<List<MediaModel>>(listOf())

    /**
     * `associateBy` keeps the last media when two share an id.
     */
    private fun List<MediaModel>.toMediaMap() = associateBy {
        it.id
    }

    /**
     * Emitted when the media list is empty, or in place of a null first entry in the preference
     * map.
     */
    protected val defaultFaceModel = FaceMediaModel(Long.MIN_VALUE)

    /**
     * Strips the end marker and conflates bursts to the newest list. It waits 16 ms of quiet, then
     * keys the list by id. On an error, it logs and completes rather than rethrowing.
     */
    val normalMediaMapFlow = _mediaListFlow.map {
        it.toMutableList().apply { remove(emptyModel) }
    }
        .buffer(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        .debounce(16)
        .map {
            it.toMediaMap()
        }.catch {
            ALog.e(TAG, "Get normal medias error, error msg = ${it.message}")
        }

    abstract fun getMemoryFaceMap(): Map<String, FaceMediaModel>
    abstract fun getSpFaceMap(): Map<String, FaceMediaModel>
    abstract fun getIlaFaceMap(): Map<String, FaceMediaModel>

    abstract fun resetCache()

    abstract suspend fun emitFaceMedias(
        flowCollector: FlowCollector<Map<String, FaceMediaModel>>,
        faceMediaModel: FaceMediaModel
    )

    abstract fun onFaceMediaChanged(faceMediaModel: FaceMediaModel)

    /**
     * The upstream value only triggers a pass; each pass rereads the current list and snapshots of
     * the preference and SDK maps. `flatMapConcat` makes a newer list wait until the previous scan
     * finishes. The inner `catch` keeps one failed `emitFaceMedias` from ending the outer flow.
     */
    val faceMediaFlow = _mediaListFlow.map {
        it.toMutableList().apply { remove(emptyModel) }
    }
        .buffer(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        .debounce(16)
        .flatMapConcat {
            buildFaceMediaFlow(
                _mediaListFlow.value.toMutableList().apply { remove(emptyModel) },
                getSpFaceMap(),
                getIlaFaceMap()
            )
        }
        .flowOn(Dispatchers.IO)
        .flatMapConcat {
            flow {
                emitFaceMedias(this, it)
            }.catch {
                ALog.e(TAG, "flatMapConcat error, error msg = ${it.message}")
            }
        }
        .catch {
            ALog.e(TAG, "Get face medias error, error msg = ${it.message}")
        }

    companion object {

        private const val TAG = "AlbumRepository"

        /**
         * Marks the end of loading and is taken out of lists with `remove()`, so it is matched by
         * `MediaModel` equality.
         */
        private val emptyModel = MediaModel(Long.MAX_VALUE)

        fun getEmptyMediaModel() = emptyModel
    }

    /**
     * Runs on Main so that the state checks, job cancellation and launch happen in order. Without
     * storage permission, it returns before touching any state.
     */
    override suspend fun fetchAlbumData(refresh: Boolean) {
        withContext(Dispatchers.Main) {
            if (!hasStoragePermission()) {
                return@withContext
            }

            if (refresh) {
                fetchJob?.cancelAndJoin()
                resetState()
            }

            if (state == AlbumState.Paused) {
                state = AlbumState.Foreground
                fetching = false

                val coroutine = CoroutineExceptionHandler { _, throwable ->
                    ALog.e(TAG, "while logic error, error msg = ${throwable.message}")
                }
                // Launched in the repository's scope so loading outlives the caller. Failures are
                // only logged, which leaves state as it stood when the error hit.
                fetchJob = scope.launch(Dispatchers.IO + coroutine) {
                    var page = 0
                    while (true) {
                        // Checked before each page, so cancellation stops the loop between loader
                        // calls.
                        if (!isActive) {
                            return@launch
                        }
                        // The page counter advances after each call, so each pass asks for the
                        // next page.
                        val list = AlbumMediaLoader.loadMedias(
                            application.applicationContext,
                            false,
                            250,
                            page++,
                            null
                        ).filter {
                            // Media whose MIME type contains "tiff" never reach the list.
                            !it.mimeType.contains("tiff")
                        }

                        // An empty page is taken as the end of the album.
                        if (list.isEmpty()) {
                            state = AlbumState.Background
                            delay(16)
                            break
                        }

                        // Builds a new list each page instead of mutating the old one, so
                        // collectors of the previous value see it unchanged.
                        val tempList = mutableListOf<MediaModel>()
                        tempList.addAll(_mediaListFlow.value)
                        tempList.addAll(list)

                        _mediaListFlow.value = tempList
                    }
                    // Appends the end marker and sets `fetching` before emitting, so a collector
                    // that sees the marker also sees `fetching` as true.
                    val tempList = _mediaListFlow.value.toMutableList()
                    tempList.add(getEmptyMediaModel())
                    fetching = true
                    _mediaListFlow.emit(tempList)
                }
                return@withContext
            }

            if (state == AlbumState.Background) {
                _mediaListFlow.emit(_mediaListFlow.value)
            }
        }
    }

    private fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            DisplayUtils.appContext,
            StoragePermission.permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun resetState() {
        state = AlbumState.Paused
        fetching = false
        resetCache()
        _mediaListFlow.value = emptyList()
    }

    /**
     * No or empty faces are stored as "[]", so the media counts as scanned next time. A
     * serialization failure stores "", which the preference scan skips, so that media is scanned
     * again.
     */
    private fun saveToSp(faceMediaModel: FaceMediaModel) {
        var faceModels = ""
        try {
            faceModels = if (faceMediaModel.faces.isNullOrEmpty()) {
                "[]"
            } else {
                Gson().toJson(faceMediaModel.faces)
            }
        } catch (e: Exception) {
        }
        prefs?.edit()?.putString(faceMediaModel.id, faceModels)?.apply()
    }

    /**
     * Resolves faces in stages: it skips media already in either map, then checks memory, then
     * preferences, then the SDK. After each stage, if nothing is left and the preference map is
     * not empty, it emits that map's first entry; otherwise it emits nothing more.
     */
    private fun buildFaceMediaFlow(
        list: List<MediaModel>,
        spFaceMap: Map<String, FaceMediaModel>,
        ilaFaceMap: Map<String, FaceMediaModel>
    ): Flow<FaceMediaModel> = flow {
        // Copies taken so lookups stay fixed for this pass.
        val localSpFaceMap = spFaceMap.toMap()
        val localIlaFaceMap = ilaFaceMap.toMap()

        if (list.isEmpty()) {
            emit(defaultFaceModel)
            return@flow
        }

        var needScanMedias = list.filter {
            !localSpFaceMap.containsKey(it.id) && !localIlaFaceMap.containsKey(it.id)
        }

        if (needScanMedias.isEmpty()) {
            if (spFaceMap.isNotEmpty()) {
                val faceMediaModel = spFaceMap.values.firstOrNull()
                if (faceMediaModel != null) {
                    emit(faceMediaModel)
                } else {
                    emit(defaultFaceModel)
                }
            }
            return@flow
        }

        val scanFaceMedias = mutableMapOf<String, FaceMediaModel>()

        // Each hit is recorded in `scanFaceMedias` so the next stage leaves it out.
        emitAll(scanFaceMediaModelFromMemory(needScanMedias) {
            scanFaceMedias[it.id] = it
            onFaceMediaChanged(it)
        })

        needScanMedias = needScanMedias.filter {
            !scanFaceMedias.containsKey(it.id)
        }

        if (needScanMedias.isEmpty()) {
            if (spFaceMap.isNotEmpty()) {
                val faceMediaModel = spFaceMap.values.firstOrNull()
                if (faceMediaModel != null) {
                    emit(faceMediaModel)
                } else {
                    emit(defaultFaceModel)
                }
            }
            return@flow
        }

        emitAll(scanFaceMediaModelFromSp(needScanMedias) {
            scanFaceMedias[it.id] = it
            onFaceMediaChanged(it)
        })

        needScanMedias = needScanMedias.filter {
            !scanFaceMedias.containsKey(it.id)
        }

        if (needScanMedias.isEmpty()) {
            if (spFaceMap.isNotEmpty()) {
                val faceMediaModel = spFaceMap.values.firstOrNull()
                if (faceMediaModel != null) {
                    emit(faceMediaModel)
                } else {
                    emit(defaultFaceModel)
                }
            }
            return@flow
        }

        // The SDK stage works in batches of 50. For example, 120 media give maxCount = 120/50+1 =
        // 3, which yields batches of 50, 50 and 20. For 100 media, the loop ends on the empty list
        // after two batches.
        val maxCount = needScanMedias.size / 50 + 1
        var currentCount = 0

        while (currentCoroutineContext().isActive && needScanMedias.isNotEmpty() && currentCount < maxCount) {
            ++currentCount
            val currentMap = needScanMedias.take(50).associateBy {
                it.id
            }
            val currentIds = currentMap.keys
            // Takes every remaining entry whose id is in this batch, so entries that repeat an id
            // go into the same batch.
            val currentNeedScanMedias = needScanMedias.filter {
                currentIds.contains(it.id)
            }
            needScanMedias = needScanMedias.filter {
                !currentIds.contains(it.id)
            }

            //Scan current
            emitAll(
                ILASdkAlbumHelper.getFaceModelsProgressing(currentNeedScanMedias) { faceMediaModel ->
                    faceMediaModel?.let { saveToSp(it) }
                    faceMediaModel?.let { onFaceMediaChanged(it) }
                }.filterNotNull()
            )
        }
    }

    /**
     * Reads each id's stored JSON. Missing or empty strings and parse failures are skipped, while
     * "[]" yields a model with no faces that still counts as resolved.
     */
    private suspend fun scanFaceMediaModelFromSp(
        list: List<MediaModel>,
        function: suspend (FaceMediaModel) -> Unit
    ) = channelFlow {
        val iterator = list.iterator()
        while (iterator.hasNext() && currentCoroutineContext().isActive) {
            val media = iterator.next()

            val faceStr = prefs?.getString(media.id, "")
            if (faceStr.isNullOrEmpty()) {
                continue
            }

            val type = object : TypeToken<Array<FaceModel>>() {}.type
            val faceModels = try {
                GsonFactory.GSON.fromJson<Array<FaceModel>>(faceStr, type)
            } catch (e: Exception) {
                null
            }

            val faceMediaModel = faceModels?.let { faceArray ->
                FaceMediaModel(media).also { model ->
                    model.faces = faceArray
                }
            }
            if (faceMediaModel != null) {
                function(faceMediaModel)
                // Sent after the callback has recorded the media, so the caller's map is updated
                // first.
                trySend(faceMediaModel)
            }
        }

        // Ends the flow once every id has been read.
        close()
        awaitClose {
        }
    }

    /**
     * Takes one snapshot of the memory map and reports every listed media found in it, in list
     * order.
     */
    private suspend fun scanFaceMediaModelFromMemory(
        list: List<MediaModel>,
        function: suspend (FaceMediaModel) -> Unit
    ) = channelFlow {
        val memoryMap = getMemoryFaceMap()
        list.forEach {
            val faceMediaModel = memoryMap[it.id]
            if (faceMediaModel != null) {
                function(faceMediaModel)
                trySend(faceMediaModel)
            }
        }

        // Ends the flow after the single pass over the list.
        close()
        awaitClose {
        }
    }

}
