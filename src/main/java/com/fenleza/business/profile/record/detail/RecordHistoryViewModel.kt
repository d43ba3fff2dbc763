/*
 * Holds the creation-record history of one work and turns record pages into one flat list of
 * header rows, image cards and prompt rows, which is published through recordsLive as a list
 * paired with a flag. Pages from the first-page cache or the network go through applyResponse,
 * which appends rows, tracks still-processing image ids in selectedIds and then calls
 * insertDividers to place prompt rows between records. Multi-select, generate-more placeholders
 * and fetched results all rebuild or edit items and then post a fresh copy. Compound edits of
 * items are made under lock. Polling of processing images is started through ensureSynced and
 * syncSelected. workId must be set before reload, because the cache key is built from it.
 */
package com.fenleza.business.profile.record.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SharedViewModelProvider
import androidx.lifecycle.ViewModel
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.CreationScene
import butterfly.api.aigc.creation.kotlin.GetCreationRecordRequest
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.aigc.creation.kotlin.ListCreationRecordResponse
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.resource.kotlin.ResourceType
import com.bytedance.flow.butterfly.cache.GlobalBisCache
import com.bytedance.flow.butterfly.creation.CreationQuotaManager
import com.bytedance.flow.butterfly.extensions.addAllSafe
import com.bytedance.flow.butterfly.extensions.addSafe
import com.bytedance.flow.butterfly.extensions.insertAllSafe
import com.bytedance.flow.butterfly.extensions.insertSafe
import com.bytedance.flow.butterfly.creation.EffectsHandler
import com.bytedance.flow.butterfly.record.IRecordService
import com.bytedance.flow.butterfly.record.detail.RecordHistoryBaseData
import com.bytedance.flow.butterfly.record.detail.RecordHistoryCardData
import com.bytedance.flow.butterfly.record.detail.isProcessing
import com.bytedance.flow.butterfly.status.StatusThrowable
import com.bytedance.flow.butterfly.vm.AtomicMutableLiveData
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import com.fenleza.business.profile.record.detail.adapter.RecordHistoryMultiSelectItem
import com.fenleza.business.profile.record.detail.model.RecordHistoryExpandData
import com.fenleza.business.profile.record.detail.model.RecordHistoryPromptData
import com.fenleza.fly.roma.ImageWithRecord
import com.fenleza.fly.roma.PublishActivitySchemaModel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

class RecordHistoryViewModel : ViewModel() {

    /**
     * Suffix of the first-page cache key read by loadFromCache, and the id that loadRecordCards
     * compares against to decide whether a failure is still current.
     */
    var workId: Long = 0

    enum class PageStatus {
        Success,

        Fail
    }

    internal var isLoadingMore: Boolean = false

    private var syncing: Boolean = false

    @Volatile
    internal var fetching = false

    val pageStatus = MutableLiveData<PageStatus>()

    /**
     * Holds the posted list paired with a flag: false after a cache restore or a failed card load,
     * true after every in-memory edit made in this code.
     */
    private val records = AtomicMutableLiveData<Pair<List<RecordHistoryBaseData>, Boolean>>()
    val recordsLive get() = records
    val refreshEvent = AtomicMutableLiveData<Unit>()

    val errorEvent = AtomicMutableLiveData<Throwable>()

    private val showEmpty = MutableLiveData<Boolean>()
    val emptyState: MutableLiveData<Boolean> get() = showEmpty

    private val firstPageState = MutableLiveData<Boolean>()
    val firstPageLive: MutableLiveData<Boolean> get() = firstPageState

    // Ids of images that are still being generated; polled by syncSelected()
    internal val selectedIds = CopyOnWriteArraySet<Long>()

    /**
     * String paging key: reload and resetList set it back to "0", and setRecords sets it to a
     * record count.
     */
    internal var countKey = DEFAULT_PAGE_COUNT_KEY

    // Holds the last page's hasMore once a page has loaded; observers get it through firstPageLive.
    internal var isFirstPage = true
        set(value) {
            field = value
            firstPageState.postValue(value)
        }

    /**
     * Reassigned to a new list by reload, resetList, setRecords and insertDividers, so a reference
     * read before one of those calls can go stale; read the field again instead of keeping it.
     */
    internal var items: CopyOnWriteArrayList<RecordHistoryBaseData> = CopyOnWriteArrayList()

    /**
     * Monitor for multi-step edits of items; nested use from applyResponse into insertDividers
     * works because JVM monitors are reentrant.
     */
    internal val lock = Any()

    internal val loadingState = MutableLiveData<Boolean>()
    val loadingStatus: LiveData<Boolean> get() = loadingState

    /**
     * Multi-select picks in the order they were made; toggleSelectImage derives each card's
     * selectedIndex from this order.
     */
    internal val selectedImages = CopyOnWriteArrayList<RecordHistoryMultiSelectItem>()
    private val selectedImagesState = MutableLiveData<List<RecordHistoryMultiSelectItem>>()
    val selectedImagesLive: MutableLiveData<List<RecordHistoryMultiSelectItem>> get() = selectedImagesState

    internal val multiSelectState = MutableLiveData<Boolean>()
    val multiSelectEnabled: LiveData<Boolean> get() = multiSelectState

    private val loadMoreState = MutableLiveData<Boolean>()
    val loadMoreFlag: LiveData<Boolean> get() = loadMoreState

    private val publishSchema = MutableLiveData<PublishActivitySchemaModel>()

    // true once every record of the work is deleted: the page closes.
    val finishPage = MutableLiveData<Boolean>()

    // true when the page was opened from a push: the page shows the result toast once.
    val showResultToast = MutableLiveData<Boolean>()

    val publishSchemaLive = publishSchema as LiveData<PublishActivitySchemaModel>

    /**
     * Pairs each picked image with the record of the first list row whose record id matches the
     * image's recordId, or null if no row matches. Picks with no cover image are skipped. It reads
     * the posted selection value, so a selection change that has been posted but not yet delivered
     * is left out.
     */
    fun buildPublishList(): List<ImageWithRecord> {
        val selectedImages = selectedImagesState.value?.toList()
        val currentItems = items.toList()

        return arrayListOf<ImageWithRecord>().apply {
            selectedImages?.forEach { img ->
                val image = img.coverImg ?: return@forEach
                val record = currentItems.firstOrNull { it.relatedRecord?.recordId == image.recordId }?.relatedRecord
                val model = ImageWithRecord(image, record)
                this.add(model)
            }
        }
    }

    val selectedImageCount: Int get() = selectedImages.size

    /**
     * Uses setValue, so LiveData requires this to be called on the main thread.
     */
    fun publish() {
        val list = buildPublishList()
        publishSchema.value = PublishActivitySchemaModel(
                enterType = PublishActivitySchemaModel.EnterType.WithRecord,
                imagesWithRecord = list
        )
    }

    override fun onCleared() {
        super.onCleared()
        selectedIds.clear()
    }

    /**
     * Order matters: paging state and items are cleared first, so the cached first page is applied
     * to an empty list and shown before the network load replaces it.
     */
    fun reload() {
        countKey = DEFAULT_PAGE_COUNT_KEY
        setFirstPageFlag(true)
        items = CopyOnWriteArrayList()
        loadFromCache()
        loadRecords(true)
    }

    fun refresh() {
        viewModelApiCall {
            apiCall { ReportBrowseAction(this@RecordHistoryViewModel).runSuspend() }
            onFailure {

            }
        }
    }

    /**
     * The volatile fetching flag drops calls made while a fetch is in progress.
     */
    fun loadMore() {
        if (fetching) {
            return
        }
        viewModelApiCall {
            apiCall { ToastDelayCoroutine(this@RecordHistoryViewModel) }
            onFailure { err ->
                err.printStackTrace()
            }
        }
    }

    /**
     * A null id returns at once and successCallback never runs; deleteRecord behaves the same way.
     */
    fun hideRecord(pid: Long?, successCallback: () -> Unit) {
        if (pid == null) {
            return
        }
        viewModelApiCall {
            apiCall { DeleteRecordAction(this@RecordHistoryViewModel, pid, successCallback).runSuspend() }
            onFailure { err ->
                errorEvent.postValue(err)
            }
        }
    }

    fun shareRecord(item: RecordHistoryPromptData, teaScene: String) {
        val record = item.relatedRecord ?: return
        viewModelApiCall(RequestNewPromptCall(record, item, teaScene, this))
    }

    fun markFromPush() {
        showResultToast.postValue(true)
    }

    /**
     * Rebuilds every card with the new mode and no selection, and copies prompt rows with the
     * matching awake flag. The selection is cleared before the optional toggle, so enabling the
     * mode from image 5 leaves exactly one pick, image 5.
     */
    fun setMultiSelectMode(enabled: Boolean, toggle: CreationImage? = null) {
        val newItems = items.map {
            if (it is RecordHistoryCardData) {
                RecordHistoryCardData(it.coverImg, it.relatedRecord).apply {
                    isMultiSelectEnabled = enabled
                    isSelected = false
                }
            } else if (it is RecordHistoryPromptData) {
                it.copy(isMultiSelectAwake = enabled)
            } else {
                it
            }
        }
        items.clear()
        items.addAll(newItems)

        records.postValue(Pair(items.toList(), true))

        selectedImages.clear()

        // toggleSelectImage posts the selection and list again, so enabling the mode with a toggle
        // posts records twice.
        if (enabled && toggle != null) {
            toggleSelectImage(toggle, true)
        } else {
            selectedImagesState.postValue(emptyList())
        }

        multiSelectState.postValue(enabled)
    }

    fun loadRecords(isInit: Boolean = false) {
        viewModelApiCall {
            apiCall(LoadNextPageBody(this@RecordHistoryViewModel, isInit))
            onFailure(LoadNextPageError(this@RecordHistoryViewModel))
        }
    }

    fun refreshRecords(successCallback: () -> Unit) {
        viewModelApiCall {
            apiCall { deleteWork(successCallback) }
            onFailure { err ->
                errorEvent.postValue(err)
            }
        }
    }

    /**
     * A null list is ignored and leaves paging state untouched.
     */
    fun setRecords(array: List<RecordHistoryBaseData>?) {
        val records = array ?: return
        val set = hashSetOf<Long>()
        val result = arrayListOf<RecordHistoryBaseData>()
        records.forEach {
            if (set.add(it.relatedRecord?.recordId ?: DEFAULT_WORK_ID)) {
                result.add(it)
            }
        }
        // Counts distinct record ids, with rows that have no record counted under 0L; for example,
        // rows of records 7, 7 and 9 give "2".
        countKey = result.size.toString()
        setFirstPageFlag(true)
        items = CopyOnWriteArrayList(array)
    }

    /**
     * With flag false, the pick whose imgId matches is removed; with flag true, a new pick is
     * added. Every card is then rebuilt so its selected state matches the picks.
     */
    fun toggleSelectImage(image: CreationImage?, flag: Boolean) {
        if (!flag) {
            selectedImages.find { it.coverImg?.imgId == image?.imgId }?.let {
                selectedImages.remove(it)
            }
        } else {
            selectedImages.addSafe(RecordHistoryMultiSelectItem(image))
        }

        // Posts the live selection list object itself, not a copy.
        selectedImagesState.postValue(selectedImages)

        val selectedImgUrls = selectedImages.map { it.coverImg?.imgId }

        val newItems = items.map {
            if (it is RecordHistoryCardData) {
                val new = RecordHistoryCardData(it.coverImg, it.relatedRecord, isMultiSelectEnabled = it.isMultiSelectEnabled)

                val key = it.coverImg?.imgId
                if (selectedImgUrls.contains(key)) {
                    new.isSelected = true
                    // Zero-based position in pick order: after picking image 5 and then image 9,
                    // image 9 gets 1. Unselected cards also get 0, so isSelected is what tells
                    // them apart.
                    new.selectedIndex = selectedImages.indexOfFirst { selected -> selected.coverImg?.imgId == key }
                } else {
                    new.isSelected = false
                    new.selectedIndex = 0
                }
                new
            } else {
                it
            }
        }
        items.clear()
        items.addAll(newItems)

        records.postValue(Pair(items.toList(), true))
    }

    /**
     * On failure the list is always cleared with flag false. The error is reported only while the
     * requested workId is still the current one, so a late failure for a work the page has left
     * shows no error.
     */
    fun loadRecordCards(missionId: Long, workId: Long, teaScene: String) {
        viewModelApiCall {
            apiCall(LoadRecordCardsCoroutine(this@RecordHistoryViewModel, missionId, workId))
            onFailure { e ->
                records.postValue(Pair(listOf(), false))

                if (workId != this@RecordHistoryViewModel.workId) {
                    return@onFailure
                }

                errorEvent.postValue(e)
            }
        }
    }

    fun deleteRecord(recordId: Long?, successCallback: () -> Unit) {
        if (recordId == null) return
        viewModelApiCall {
            apiCall { DeleteRecordAction(this@RecordHistoryViewModel, recordId, successCallback).runSuspend() }
            onFailure { err ->
                errorEvent.postValue(err)
            }
        }
    }

    /** Deletes one of the work's images (the preview's delete); [successCallback] runs once it is gone. */
    fun deleteSingleImage(imageId: Long?, successCallback: () -> Unit) {
        // A null id returns without calling successCallback.
        if (imageId == null) return
        viewModelApiCall {
            apiCall { deleteImage(imageId, successCallback) }
            onFailure { err -> deleteImageError(err) }
        }
    }

    fun reportRecord(item: RecordHistoryPromptData, teaScene: String) {
        val record = item.relatedRecord ?: return
        viewModelApiCall {
            // requestGenerateMore starts its own call with its own failure handling; this outer
            // call only launches it.
            apiCall { requestGenerateMore(record, item.newPrompt.orEmpty()) }
        }
    }

    /**
     * Walks the list keeping the previous row. Where a header row follows a card of a different
     * record, a prompt row for that card's record goes before the header, and a prompt row is
     * appended after a final card. Example: [E1, C1, C1, E2, C2] becomes [E1, C1, C1, P1, E2, C2,
     * P2].
     */
    internal fun insertDividers() {
        synchronized(lock) {
            val size = items.size
            val card = items.firstOrNull()
            var cacheCard: RecordHistoryBaseData? = card

            val result: MutableList<RecordHistoryBaseData> = items.toMutableList()

            for (index in 0 until size) {
                val item = items.getOrNull(index)
                if (item is RecordHistoryExpandData && cacheCard is RecordHistoryCardData) {
                    if (item.relatedRecord?.recordId != cacheCard.relatedRecord?.recordId) {
                        if (result.indexOf(item) < result.size) {
                            result.insertSafe(result.indexOf(item), RecordHistoryPromptData(false, relatedRecord = cacheCard.relatedRecord))
                        }
                    }
                }
                // Because the previous row is tracked, a second run finds a prompt row, not a
                // card, before each header and a prompt row at the end, so it adds no duplicates.
                cacheCard = item
            }

            items = CopyOnWriteArrayList(result)

            val last = items.lastOrNull()
            if (last is RecordHistoryCardData) {
                items.addSafe(RecordHistoryPromptData(false, relatedRecord = last.relatedRecord))
            }
        }
    }

    /**
     * Appends one header row and one card per image for each record, skipping records that have no
     * images. It records which images are still processing, starts polling if needed, and lays out
     * prompt rows.
     */
    internal fun applyResponse(resp: ListCreationRecordResponse) {

        // Even an empty page runs insertDividers, so the last record still gets its closing prompt
        // row.
        if (resp.records.isNullOrEmpty()) {
            insertDividers()
            return
        }

        synchronized(lock) {
            resp.records?.forEach { record ->

                if (record.creationImgs.isEmpty()) {
                    return@forEach
                }

                val list = arrayListOf<RecordHistoryBaseData>()
                list.addSafe(RecordHistoryExpandData(relatedRecord = record))
                record.creationImgs.forEach { img ->
                    list.addSafe(RecordHistoryCardData(
                            coverImg = img,
                            relatedRecord = record,
                            isMultiSelectEnabled = multiSelectState.value ?: false
                    ))

                    // Keeps selectedIds equal to the set of images last seen as processing: an
                    // image that finished is removed, so it is no longer polled.
                    synchronized(selectedIds) {
                        if (img.isProcessing()) {
                            selectedIds.add(img.imgId)
                        } else {
                            selectedIds.remove(img.imgId)
                        }
                    }
                }

                items.addAllSafe(list)
            }

            // Called before insertDividers while still holding the lock; it only starts a poll
            // when one is not already running.
            ensureSynced()

            insertDividers()
        }
    }

    fun fetchRecordIds(successCallback: (List<Long>) -> Unit) {
        viewModelApiCall {
            apiCall { DeleteMultiSelectedAction(this@RecordHistoryViewModel, successCallback).runSuspend() }
            onFailure { err ->
                errorEvent.postValue(err)
            }
        }
    }

    /**
     * syncing stays true after a poll is started, until syncSelected is next called with an empty
     * set, so repeated calls here start no second poll.
     */
    internal fun ensureSynced() {
        if (syncing) {
            return
        }
        syncSelected()
    }

    /**
     * With no processing ids this only clears the syncing flag; otherwise it marks syncing and
     * launches PollingCoroutine.
     */
    internal fun syncSelected() {
        if (selectedIds.isEmpty()) {
            syncing = false
            return
        }
        syncing = true
        viewModelApiCall {
            apiCall { PollingCoroutine(this@RecordHistoryViewModel) }
            onFailure { err ->
                errorEvent.postValue(err)
            }
        }
    }

    /**
     * Counts the cards whose relatedRecord recordId equals the given workId; a null id gives 0.
     */
    fun countSelected(workId: Long?): Int {
        workId ?: return 0
        return maxOf(items.count { item ->
            item is RecordHistoryCardData
                    && item.relatedRecord?.recordId == workId
        }, 0)
    }

    /**
     * Builds generating-state cards flagged isFake, copying the record from an existing card of
     * recordId. There are genImgCnt of them, for example 4 for a record with genImgCnt 4, or 2
     * when no card of that record is in the list.
     */
    internal fun buildPlaceholders(recordId: Long, resourceType: ResourceType?): List<RecordHistoryCardData> {
        val include = mutableListOf<RecordHistoryCardData>()
        val record = items.firstOrNull { it is RecordHistoryCardData && it.relatedRecord?.recordId == recordId }?.relatedRecord

        for (i in 0 until (record?.genImgCnt ?: DEFAULT_PLACE_HOLDER_COUNT)) {
            val placeholder = RecordHistoryCardData(
                    coverImg = CreationImage(0L, Image("", ""), ImageStatus.Generating, 0L, 0L, resourceType = resourceType),
                    relatedRecord = record,
                    isMultiSelectEnabled = false,
                    isFake = true)
            include.add(placeholder)
        }

        return include
    }

    internal fun resetList() {
        countKey = DEFAULT_PAGE_COUNT_KEY
        setFirstPageFlag(true)
        items = CopyOnWriteArrayList()
        loadRecords(true)
    }

    private fun loadFromCache() {
        val resp = GlobalBisCache.getCachedObject(FIRST_PAGE_RESP_CACHE_KEY + workId, ListCreationRecordResponse::class.java)
        if (resp != null) {
            applyResponse(resp)
            records.postValue(Pair(items.toList(), false))
            pageStatus.postValue(PageStatus.Success)
        }
    }

    private fun setFirstPageFlag(flag: Boolean) {
        isFirstPage = flag
    }

    private fun fetchRecord(infoId: Long?) {
        infoId ?: return
        requestNewGeneratedRecord(infoId)
    }

    companion object {
        private const val DEFAULT_PAGE_COUNT_KEY = "0"

        private const val DEFAULT_WORK_ID = 0L

        private const val DEFAULT_PLACE_HOLDER_COUNT = 2

        private const val FIRST_PAGE_RESP_CACHE_KEY = "RecordHistoryViewModelV2_FIRST_PAGE_RESP_CACHE_KEY"

        /**
         * The shared-instance key embeds workId; for example, work 42 uses
         * "RecordHistoryViewModel_42".
         */
        fun create(lifecycle: Lifecycle, workId: Long): RecordHistoryViewModel {
            return SharedViewModelProvider().get(lifecycle, "RecordHistoryViewModel_$workId", RecordHistoryViewModel::class.java)
        }

        fun IRecordService.RecordPreviewEnterParams.create(lifecycle: Lifecycle): RecordHistoryViewModel {
            return create(lifecycle, realWorkId())
        }
    }
}

/**
 * 作者创更多需要走两次rpc：1.createImg2ImgWorkV2 2.getCreationRecord
 */
internal fun RecordHistoryViewModel.requestGenerateMore(
    record: CreationRecord,
    prompt: String
) {
    // Shows placeholders at once, then asks the server for more images. On success it fetches the
    // new record, which swaps the placeholders for real cards. On a non-zero status it removes the
    // placeholders and throws, and onFailure lays out the prompt rows again and reports the error.
    viewModelApiCall {
        api {
            //构造的占位数据
            val fakeItems = buildPlaceholders(
                recordId = record.recordId,
                resourceType = record.creationImgs.firstOrNull()?.resourceType
            )

            /*
                查找需要插入占位数据的位置
                如果只有单张图，则在图片后插入占位数据即可
                如果是多图，则在整个recordId的所有图的最后插入
             */
            val baseDataWithSameRecordId = items.findLast {
                it is RecordHistoryCardData && it.relatedRecord?.recordId == record.recordId
            }
            // Inserting at index + 1 puts placeholders right after the record's last card, before
            // its prompt row. Example: in [E1, C1, C1, P1] they go in at index 3. With no card of
            // the record, they go at the end, and an empty list gives index 0.
            val insertIndex = baseDataWithSameRecordId?.let { items.indexOf(it) } ?: items.lastIndex

            //将占位数据插入items
            synchronized(lock) {
                items.insertAllSafe(insertIndex + 1, fakeItems)
            }
            recordsLive.postValue(Pair(items.toList(), true))

            //二次创作
            val response = AigcApiService.createImg2ImgWorkV2Sync(
                CreateImg2ImgWorkV2Request(
                    workId = record.workId,
                    recordId = record.recordId,
                    scene = CreationScene.EditPage,
                    useDigitalAvatar = record.useDigitalAvatar,
                    effects = EffectsHandler.changeFirstEffectWithNewPrompt(record.effects ?: emptyList(), prompt),
                )
            ).also {
                // Runs after the create call returns, whatever its status.
                CreationQuotaManager.updateQuota()
            }
            // A null recordId from the server is passed on as 0L.
            if (response.statusInfo.statusCode == 0) {
                //调用getCreationRecord更新图片
                requestNewGeneratedRecord(response.recordId ?: 0L)
            } else {
                // 失败时移除占位数据
                (items - fakeItems).apply {
                    // Rebuilding in place keeps the same list object that items returns,
                    // dropping every entry equal to a placeholder.
                    items.clear()
                    items.addAll(this)
                }
                recordsLive.postValue(Pair(items.toList(), true))
                throw StatusThrowable(response.statusInfo)
            }
        }

        // Runs insertDividers again, since the placeholder edits may have left the prompt rows out
        // of place.
        onFailure {
            insertDividers()
            recordsLive.postValue(Pair(items.toList(), true))
            errorEvent.postValue(it)
        }
    }
}

/**
 * Fetches one record and merges its images into the list as real cards, placed after the last card
 * of that record id. It then restores prompt rows, updates the processing ids, starts polling if
 * needed and posts the list.
 */
private fun RecordHistoryViewModel.requestNewGeneratedRecord(recordId: Long) {
    viewModelApiCall {
        //创作完成，查询接口创作结果
        api {
            val response = AigcApiService.getCreationRecordSync(GetCreationRecordRequest(recordId))
            if (response.statusInfo.statusCode != 0) {
                throw StatusThrowable(response.statusInfo)
            }
            mutableListOf<RecordHistoryCardData>().apply {
                // Every fake card is removed, not only those of this record, before the new cards
                // are placed.
                synchronized(lock) {
                    // 移除占位数据
                    items.removeAll { item -> item is RecordHistoryCardData && item.isFake }

                    val imgs = response.record?.creationImgs.orEmpty()
                    for (img in imgs) {
                        // Images already present by imgId are skipped, so fetching the same record
                        // twice adds no duplicate cards.
                        if (items.any { it is RecordHistoryCardData && it.coverImg?.imgId == img.imgId }) continue
                        addSafe(
                            RecordHistoryCardData(
                                coverImg = img,
                                relatedRecord = response.record,
                                //这里的值决定了items的默认多选状态
                                isMultiSelectEnabled = multiSelectState.value ?: false
                            )
                        )
                    }

                    // Found after the fakes are removed, so the new cards follow the record's last
                    // real card, or go at the end when it has none.
                    val insertIndex = items.run {
                        val record = findLast {
                            it is RecordHistoryCardData && it.relatedRecord?.recordId == recordId
                        }
                        record?.let { indexOf(it) } ?: lastIndex
                    }

                    //插入到同一recordId的最后一张卡片之后
                    items.insertAllSafe(insertIndex + 1, this)
                }
                // Runs outside lock; the cards just inserted may sit before or after the record's
                // prompt row, and this restores the layout.
                insertDividers()

                //如果是生成中的数据，新增多选图的时候需要将其选中
                synchronized(selectedIds) {
                    // Cards whose image has a null imgId are skipped by continue.
                    for (data in this) {
                        if (data.coverImg?.isProcessing() == true) {
                            selectedIds.add(data.coverImg?.imgId ?: continue)
                        } else {
                            selectedIds.remove(data.coverImg?.imgId ?: continue)
                        }
                    }
                }

                // Polling starts here only if a processing image was added and no poll is running.
                ensureSynced()
                recordsLive.postValue(Pair(items.toList(), true))
            }
        }

        onFailure {
            // Fakes are removed even when the request failed, so no placeholder stays in the list.
            synchronized(lock) {
                // 移除占位数据
                items.removeAll { item -> item is RecordHistoryCardData && item.isFake }
            }
            insertDividers()
            recordsLive.postValue(Pair(items.toList(), true))
            errorEvent.postValue(it)
        }
    }
}
