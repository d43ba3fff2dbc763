/*
 * Turns the repository's media maps into the album picker's UI state and keeps the picked images.
 * albumFlow builds per-folder summaries. mediaStateFlow and faceStateFlow each combine repository
 * media with the selected album name, then filter, sort and pad the list, and diff it against the
 * last list they emitted. onSubscribe starts the collectors that write these results into state
 * and registers a foreground listener, which onCleared removes. Picks live in
 * state.selectedImages, and weakly held listeners are told of every add or remove.
 */
package com.fenleza.business.creation.album.impl.model

import android.app.Activity
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import com.fenleza.business.creation.album.api.AlbumTabConfig
import com.fenleza.business.creation.album.api.AlbumViewBinder
import com.fenleza.business.creation.album.impl.R
import com.fenleza.business.creation.album.impl.adapter.ItemClickListener
import com.fenleza.business.creation.album.impl.fragment.AlbumAssemConfig
import com.fenleza.business.creation.album.impl.repository.PageAlbumRepository
import com.fenleza.business.creation.album.impl.util.AlbumMonitor
import com.fenleza.business.creation.album.impl.util.AlbumTabPrefs
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.media.model.FaceMediaModel
import com.bytedance.flow.butterfly.media.model.MediaModel
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.*
import java.lang.ref.WeakReference
import java.util.Collections
import kotlin.math.abs

class AlbumViewModel : AssemViewModel<AllMediaModelState>(), ItemClickListener {

    /**
     * The repository shares viewModelScope, so its work is cancelled together with this view
     * model.
     */
    private val albumRepository = PageAlbumRepository(ProcessContext.getApplication(), viewModelScope)

    /**
     * Every config getter below reads through this value, so each of them yields null when no
     * AlbumAssemConfig is provided under this key.
     */
    private val albumConfigLazy = DeferredValue<AlbumAssemConfig?>(
        true,
        LazyProviders.lazyFromViewModel(this, AlbumAssemConfig::class.java, "KEY_ALBUM_CONFIG")
    )

    private val albumConfig: AlbumAssemConfig?
        get() = albumConfigLazy.value

    val faceAlbumConfig: AlbumTabConfig.FaceTabConfig?
        get() = albumConfig?.config?.faceTabConfig

    private val albumPageConfig: AlbumTabConfig.AllTabConfig?
        get() = albumConfig?.config?.allTabConfig

    private val albumSource: AlbumViewBinder?
        get() = albumPageConfig?.selectConfig

    val faceMediaSource: AlbumViewBinder?
        get() = faceAlbumConfig?.selectConfig

    /**
     * Listeners are held weakly, so a dropped listener is not kept alive; dispatchImageEvent
     * prunes the cleared entries.
     */
    private val listeners: MutableList<WeakReference<MultiImgViewModel.ImageChangeListener>> =
        Collections.synchronizedList(mutableListOf())

    fun addListener(listener: MultiImgViewModel.ImageChangeListener) {
        listeners.add(WeakReference(listener))
    }

    /**
     * A value of -1 means the first face item has not been located yet; updateSelectedIndex sets
     * it once and reuses it after that.
     */
    private var selectedIndex = -1

    /**
     * Every new repository map is rebuilt into folder summaries on Dispatchers.Default.
     */
    private val albumFlow = albumRepository.normalMediaMapFlow.map {
        buildAlbumItems(it)
    }.flowOn(Dispatchers.Default)

    /**
     * These hold the last list each pipeline emitted, which is the old side of the next diff; only
     * buildAlbumState writes them.
     */
    private val normalMedias: MutableList<MediaModel> = mutableListOf()
    private val faceMedias: MutableList<FaceMediaModel> = mutableListOf()

    /**
     * The start value is the saved tab name, or the all-album name if none was saved.
     */
    private val albumNameState = MutableStateFlow(AlbumTabPrefs.getAlbumTabName() ?: allAlbumName)
    private val albumNameFlow = albumNameState
    /**
     * Each pipeline keeps its own last-seen name, so each can tell by itself that the album
     * switched; hasChanged then forces a full replace instead of a diff.
     */
    private var selectedAlbumName: String = albumNameFlow.value
    private var currentAlbumName: String = albumNameFlow.value

    /**
     * debounce(16) merges bursts of repository maps within 16 ms. A buffer of one that drops the
     * oldest keeps only the newest map while the downstream steps are busy.
     */
    private val mediaStateFlow = combine(albumRepository.normalMediaMapFlow.debounce(16)
        .buffer(1, BufferOverflow.DROP_OLDEST), albumNameFlow) { sources, albumName ->
        val hasChanged = albumName != selectedAlbumName
        selectedAlbumName = albumName
        filterMediaByAlbum(albumName, sources, hasChanged, albumSource)
    }.map {
        addMediaLoadingPlaceholders(it) {
            albumRepository.isForeground()
        }
    }.map {
        buildAlbumState(it, normalMedias)
    }.flowOn(Dispatchers.Default)

    /**
     * Unlike the normal pipeline, this one has no drop buffer, adds the face filter, and shows
     * placeholders based on needsReload instead of isForeground.
     */
    private val faceStateFlow = combine(albumRepository.faceMediaFlow.debounce(16), albumNameFlow) { sources, albumName ->
        val hasChanged = albumName != currentAlbumName
        currentAlbumName = albumName
        filterMediaByAlbum(albumName, sources, hasChanged, faceMediaSource)
    }.map {
        filterFaceMedia(it)
    }.map {
        addFaceLoadingPlaceholders(it) {
            albumRepository.needsReload()
        }
    }.map {
        buildAlbumState(it, faceMedias)
    }.flowOn(Dispatchers.Default)

    /**
     * Listeners whose reference has been cleared are removed during the walk. Any exception is
     * logged and stops delivery to the listeners that remain.
     */
    private fun dispatchImageEvent(imgEvent: ImageChangeEvent) {
        try {
            val iterator = listeners.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next().get()
                if (item == null) {
                    iterator.remove()
                    continue
                } else {
                    item.onItemChanged(imgEvent)
                }
            }
        } catch (e: Exception) {
            ALog.e("AlbumViewModel", e.message)
        }
    }

    companion object {
        /**
         * Both comparators order newest first by timestamp.
         */
        private val mediaTimeSort =
            Comparator<MediaModel> { main, other -> other.timestamp.compareTo(main.timestamp) }

        private val timeDesc =
            Comparator<MediaModel> { main, other -> other.timestamp.compareTo(main.timestamp) }

        /**
         * Ties on timestamp fall back to a descending id comparison, so items with equal times
         * still get a stable order.
         */
        private fun <T : MediaModel> Comparator<MediaModel>.thenById(): Comparator<T> {
            return Comparator { main: T, other: T ->
                var result = this.compare(main, other)
                if (result == 0) {
                    other.id.compareTo(main.id)
                } else {
                    result
                }
            }
        }

        /**
         * The name is resolved on every read: "All" when the app service reports oversea,
         * otherwise the string resource. filterMediaByAlbum compares against it, so a stored name
         * only selects everything if it matches the current value.
         */
        val allAlbumName: String
            get() {
                val appService = ServiceLocator.getService(AppInfoService::class)
                return if (appService != null && appService.isOversea) {
                    "All"
                } else {
                    ProcessContext.appContext.getString(R.string.album_theme_all)
                }
            }
    }

    /**
     * The full fetch passes true. A foreground switch calls fetchAlbumData with its default
     * argument.
     */
    fun startLoadAlbum() {
        viewModelScope.safeLaunch {
            albumRepository.fetchAlbumData(true)
        }
    }

    /**
     * Without a face config the pair passes through unchanged. Otherwise only items with at least
     * one face of area 0.01 or more are kept, and the first kept item is reported.
     */
    private fun filterFaceMedia(pair: Pair<List<FaceMediaModel>, Boolean>): Pair<List<FaceMediaModel>, Boolean> {
        if (faceAlbumConfig == null) return pair
        val mediaList = pair.first
        val filterList = mediaList.filter {
            !it.faces.isNullOrEmpty() && hasValidFace(it)
        }
        updateSelectedIndex(filterList.firstOrNull())
        return Pair(filterList, pair.second)
    }

    /**
     * On the first call this searches the repository's full media list for the item's id. If
     * nothing matches, -1 is reported and selectedIndex stays -1, so the search runs again next
     * time. Once found, the cached index is reported even if the list changes later.
     */
    private fun updateSelectedIndex(mediaModel: MediaModel?) {
        if (mediaModel == null) {
            return
        }
        if (selectedIndex == -1) {
            var index = -1
            val mediaList = albumRepository.getMediaList()
            for (idx in mediaList.indices) {
                if (mediaList[idx].id == mediaModel.id) {
                    selectedIndex = idx
                    index = idx
                    break
                }
            }
            AlbumMonitor.setFirstFaceIndex(index)
        } else {
            AlbumMonitor.setFirstFaceIndex(selectedIndex)
        }
    }

    /**
     * The area is the absolute value of width times height. A 0.1 by 0.1 box gives 0.01 and
     * passes; a 0.05 by 0.05 box gives 0.0025 and fails.
     */
    private fun hasValidFace(mediaModel: FaceMediaModel): Boolean {
        val faces = mediaModel.faces ?: return false
        for (faceInfo in faces) {
            val faceRectWidth = faceInfo.right - faceInfo.left
            val faceRectHeight = faceInfo.bottom - faceInfo.top
            val faceArea = abs(faceRectWidth * faceRectHeight)
            if (faceArea >= 1e-2f) {
                return true
            }
        }
        return false
    }

    /**
     * A diff is computed only when the album did not switch and both the old and new lists are
     * non-empty; otherwise a null diff tells the UI to replace the whole list. The models list is
     * replaced only after calculateDiff has read the old contents.
     */
    private fun <T : MediaModel> buildAlbumState(
        pair: Pair<List<T>, Boolean>,
        models: MutableList<T>
    ): AlbumDiffState {
        return if (!pair.second && models.isNotEmpty() && pair.first.isNotEmpty()) {
            val diffResult = DiffUtil.calculateDiff(
                AlbumDiffCallback(models, pair.first),
                false
            )

            models.clear()
            models.addAll(pair.first)

            AlbumDiffState(diffResult, pair.first)
        } else {
            models.clear()
            models.addAll(pair.first)
            AlbumDiffState(null, pair.first)
        }
    }

    /**
     * Media is sorted newest first before grouping. groupBy keeps the order in which keys first
     * appear, so folders are ordered by their newest item. The all-album entry goes first with the
     * total count and the newest cover, or "" when there is no media.
     */
    private fun buildAlbumItems(map: Map<String, MediaModel>): List<AlbumDescModel> {
        val sortedMedias = map.values.toList().sortedWith(mediaTimeSort)
        val mediaMap = sortedMedias.groupBy { it.folderName }
        val albumNames = mediaMap.keys.toList()
        val descModels = mutableListOf<AlbumDescModel>()
        descModels.add(
            AlbumDescModel(
                allAlbumName,
                sortedMedias.size,
                sortedMedias.getOrNull(0)?.fileLocalUriPath ?: ""
            )
        )
        for (name in albumNames) {
            val list = mediaMap[name] ?: continue
            descModels.add(
                AlbumDescModel(
                    name,
                    list.size,
                    list.getOrNull(0)?.fileLocalUriPath ?: ""
                )
            )
        }
        return descModels
    }

    /**
     * The all-album name takes every value; any other name takes only exact folderName matches.
     * The binder's copyItems is applied when a binder is set, and hasChanged is passed through
     * untouched.
     */
    private fun <T : MediaModel> filterMediaByAlbum(
        albumName: String,
        sources: Map<String, T>,
        hasChanged: Boolean,
        viewSource: AlbumViewBinder?
    ): Pair<List<T>, Boolean> {
        val result = if (albumName == allAlbumName) {
            sources.values
                .sortedWith(timeDesc.thenById())
                .let {
                    viewSource?.copyItems(it) ?: it
                }
        } else {
            sources
                .filterValues {
                    it.folderName == albumName
                }.values
                .sortedWith(timeDesc.thenById())
                .let {
                    viewSource?.copyItems(it) ?: it
                }
        }
        return Pair(result, hasChanged)
    }

    /**
     * Old placeholders are removed before new ones are added, so repeated emissions do not stack
     * them. The count is 3 - size % 3, always 1 to 3: 7 items get 2, and 6 items get 3. A list
     * that ends up empty gets a single EmptyMediaModel.
     */
    private fun <T> addLoadingPlaceholders(
        pair: Pair<List<T>, Boolean>,
        shouldLoading: () -> Boolean
    ): Pair<MutableList<T>, Boolean> {
        val list = pair.first.toMutableList()

        if (shouldLoading.invoke()) {
            val placeHolder = 3 - (pair.first.size % 3)
            list.removeAll {
                it is LoadingFakeMediaModel
            }
            repeat(placeHolder) {
                list.add(LoadingFakeMediaModel() as T)
            }
        } else {
            list.removeAll {
                it is LoadingFakeMediaModel
            }
        }

        if (list.isEmpty()) {
            list.add(EmptyMediaModel() as T)
        }

        return Pair(list, pair.second)
    }

    private fun addMediaLoadingPlaceholders(pair: Pair<List<MediaModel>, Boolean>, shouldLoading: () -> Boolean)
            = addLoadingPlaceholders(pair, shouldLoading)

    private fun addFaceLoadingPlaceholders(pair: Pair<List<FaceMediaModel>, Boolean>, shouldLoading: () -> Boolean)
            = addLoadingPlaceholders(pair, shouldLoading)

    /**
     * Only an image that is already picked is removed, and its event carries false.
     */
    override fun onUrlSelected(image: String) {
        val selectedImages = state.selectedImages
        if (selectedImages.contains(image)) {
            val newSelectedImages = selectedImages.toMutableList()
            newSelectedImages.remove(image)

            setStateImmediate { copy(selectedImages = newSelectedImages) }
            dispatchImageEvent(ImageChangeEvent(image, false))
        }
    }

    /**
     * Each collect runs for as long as its flow does, so every flow needs its own coroutine on
     * Dispatchers.Default.
     */
    private fun collectAllMedias() {
        viewModelScope.safeLaunch(Dispatchers.Default) {
            albumFlow.collect {
                setState {
                    copy(chooseMediaModels = it)
                }
            }
        }
        viewModelScope.safeLaunch(Dispatchers.Default) {
            faceStateFlow.collect {
                setState {
                    copy(diffUpdateFaceMedias = it)
                }
            }
        }
        viewModelScope.safeLaunch(Dispatchers.Default) {
            mediaStateFlow.collect {
                setState {
                    copy(diffUpdateNormalMedias = it)
                }
            }
        }
        viewModelScope.safeLaunch(Dispatchers.Default) {
            albumNameState.collect {
                setState { copy(selectedAlbum = it) }
            }
        }
    }

    /**
     * The repository refetches on every foreground change, whether the app is showing or not.
     */
    fun updateDataAfterForegroundSwitch() {
        viewModelScope.safeLaunch {
            albumRepository.fetchAlbumData()
        }
    }

    private val foregroundListener = object : ActivityStack.ActivityStatusListener {
        override fun onForegroundChanged(
            activity: Activity,
            isForeShowing: Boolean
        ) {
            updateDataAfterForegroundSwitch()
        }

        // Going to the background is ignored.
        override fun onBackground() {

        }
    }

    /**
     * The listener added here is removed in onCleared.
     */
    override fun onSubscribe() {
        ActivityStack.addStatusListener(foregroundListener)
        collectAllMedias()
    }

    /**
     * 添加入图片
     */
    fun addImage(image: String) {
        // State is updated synchronously before listeners hear about the added image.
        val newSelectedImages = state.selectedImages.toMutableList()
        newSelectedImages.add(image)

        setStateImmediate { copy(selectedImages = newSelectedImages) }
        dispatchImageEvent(ImageChangeEvent(image, true))
    }

    /**
     * The name is saved first, then emitted to both pipelines. A StateFlow skips values equal to
     * the current one, so picking the current album emits nothing.
     */
    fun setAlbumName(albumName: String) {
        AlbumTabPrefs.saveAlbumTabName(albumName)
        albumNameState.value = albumName
    }

    fun containsImage(img: String): Boolean {
        return state.selectedImages.contains(img)
    }

    fun getSelectedImages(): List<String> {
        // A copy is returned, so callers cannot change the state's list.
        return state.selectedImages.toList()
    }

    override fun initialState(): AllMediaModelState {
        return createState()
    }

    override fun createState(): AllMediaModelState {
        return AllMediaModelState()
    }

    override fun onCleared() {
        super.onCleared()
        ActivityStack.removeStatusListener(foregroundListener)
    }
}
