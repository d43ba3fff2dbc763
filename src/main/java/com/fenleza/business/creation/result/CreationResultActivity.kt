/*
 * Shows the images of one creation record as a horizontal, snap-paged list, with a prompt, a page
 * indicator, a bottom action bar, error dialogs and analytics. initData creates the
 * ResultImageViewModel, attaches observers and then starts loading. The image LiveData drives
 * computeLayoutAspect and then applyLayoutRatio, which sizes the list and only then calls
 * generateNewArt(false). Status updates replace creationImages, a list the adapter shares, and
 * route failures to dialogs. When a scroll settles, the bottom bar status, the report params and
 * the compare animation are refreshed for the item now in view.
 */
package com.fenleza.business.creation.result

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.aigc.creation.kotlin.RecordStatus
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.fly.roma.ResultActivitySchemaModel
import com.fenleza.fly.roma.parseSchemaModel
import com.bytedance.app.coroutine.scope.AppScope
import com.bytedance.edu.common.roma.model.SchemeModel
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.entity.ExpansionRatioV2
import com.bytedance.flow.butterfly.creation.extension.isVideoCreationImage
import com.bytedance.flow.butterfly.creation.utils.CreationRomaHelper
import com.bytedance.flow.butterfly.download.DownloadHelper
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.withButtonGroup
import com.bytedance.flow.butterfly.home.event.ReuseSceneEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.mob.ArtworkMobHelper
import com.bytedance.flow.butterfly.report.refreshReportParams
import com.bytedance.flow.butterfly.service.ShareCallback
import com.bytedance.flow.butterfly.utils.getImageUri
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.widget.bling.IComparedAnimAbility
import com.bytedance.flow.butterfly.widget.pageIndicator.BFPageIndicatorView
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Passed to ResultImageAdapter as its host, so bind, progress, delete and click callbacks from the
 * list come back to this activity.
 */
class CreationResultActivity : TuxThemeActivity(), ResultHostAbility {
    companion object {
        private const val TAG = "CreationResultActivity"
    }

    /**
     * Lazily parsed on first access and then reused. It feeds the status helper, the view model's
     * initial data and the decision to return to a reuse scene.
     */
    private val schemaModel: ResultActivitySchemaModel? by lazy {
        parseSchemaModel<ResultActivitySchemaModel>()
    }

    /**
     * Returns null until initData has created the view model.
     */
    override fun getRecordInfo(): Triple<CreationRecord?, Artwork?, String?>? = viewModel?.snapshot()

    val scene: String
        get() = "image_edit_result"

    /**
     * Stays 0 until applyLayoutRatio has run, so callers asking earlier get no offset.
     */
    override fun getItemOffset(): Int = itemWidth

    /**
     * Holds the stage from the latest status update. onImageClicked reads it to choose between
     * generateMore and generateNewArt.
     */
    private var failedStage = FailedStage.Generate
    private var itemWidth = 0
    /**
     * Built only when a work id arrives. Until then, handleReuseEnter cannot reopen the result.
     */
    private var romaModel: SchemeModel? = null
    private var hasAutoPlayAnim: Boolean = false
    internal var resultSaved: Boolean = false
    /**
     * Set once the work id has been put into the activity result.
     */
    private var workReported: Boolean = false

    internal var viewModel: ResultImageViewModel? = null

    /**
     * The adapter holds this same list instance, so every change here must be followed by an
     * adapter notify call before it appears on screen.
     */
    internal val creationImages = mutableListOf<CreationImage>()
    internal val imageAdapter = ResultImageAdapter(this, creationImages, this)

    private val statusHelper = ResultStatusHelper()

    /**
     * Created on the first download tap only.
     */
    private val downloadHelper by lazy { DownloadHelper(this, true) }

    /**
     * Each setup step looks up its views by id. statusHelper receives the schema model after the
     * other views are configured.
     */
    override fun initViews() {
        adjustHeaderHeight()
        setupCloseButton()
        setupRecycler()
        setupPageIndicator()
        setupBottomFunc()
        statusHelper.setup(schemaModel)
    }

    private fun adjustHeaderHeight() {
        findViewById<View>(R.id.status_bar_space)?.layoutParams?.apply {
            height = ScreenUtils.statusBarHeight
        }
    }

    /**
     * Observers are attached before initViewModelData, so the activity already listens when the
     * view model starts emitting.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        viewModel = ViewModelProvider(this)[ResultImageViewModel::class.java]
        observeViewModel()
        viewModel?.initViewModelData(schemaModel)
    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_creation_result
    }

    /**
     * False when the view model does not exist yet, as well as when the record is not editable.
     */
    override fun hasMore(): Boolean {
        return viewModel?.isEditable() == true
    }

    /**
     * Hides the indicator, header and bottom bar while more items load. onRetry shows the same
     * three views again.
     */
    override fun onLoadMore() {
        findViewById<BFPageIndicatorView>(R.id.page_indicator)?.gone()
        findViewById<ConstraintLayout>(R.id.layout_header)?.gone()
        findViewById<ResultBottomFuncView>(R.id.bottom_func_view)?.gone()
    }

    override fun onRetry() {
        findViewById<BFPageIndicatorView>(R.id.page_indicator)?.visible()
        findViewById<ConstraintLayout>(R.id.layout_header)?.visible()
        findViewById<ResultBottomFuncView>(R.id.bottom_func_view)?.visible()
    }

    /**
     * Uses the last failed stage: a GenerateMore failure retries through generateMore, and any
     * other stage goes through generateNewArt.
     */
    override fun onImageClicked(image: CreationImage) {
        if (failedStage == FailedStage.GenerateMore) {
            viewModel?.generateMore(true, image)
        } else {
            viewModel?.generateNewArt(true, image)
        }
    }

    private fun setupCloseButton() {
        findViewById<CardView>(R.id.card_close)?.setDebouncedClickListener {
            handleReuseEnter()
            finishWithResult()
        }
    }

    override fun onImageProgress(image: CreationImage, position: Int) {
        setBottomStatus(image, false, position)
    }

    /**
     * Does nothing when no holder is given. Otherwise the animation runs in a new MainScope on the
     * main thread.
     */
    override fun onImageBound(image: CreationImage, holder: ResultImageViewHolder?, position: Int) {
        holder ?: return
        MainScope().launchSafely {
            playImageAnimation(image, holder, position, false)
        }
    }

    /**
     * Preloads the deleted image's URL on the IO dispatcher within the activity's lifecycle scope.
     */
    override fun onImageDeleted(image: CreationImage) {
        lifecycleScope.launchSafely(Dispatchers.IO) {
            viewModel?.preloadImage(image.img.imageUrl)
        }
    }

    /**
     * Refreshes the bottom bar for the item at getFirstVisiblePosition. Without forceUpdate, it
     * only acts when the bound position and image id both match that item, so progress from a
     * neighbour does not overwrite the bar. For example, with visible position 1, a progress call
     * for position 2 returns early. If the position is beyond the list, getOrNull gives null and
     * nothing happens.
     */
    private fun setBottomStatus(
        image: CreationImage?,
        forceUpdate: Boolean = false,
        onBindHolderPos: Int = 0
    ) {
        MainScope().launchSafely {
            val singleRv = findViewById<SingleTouchRecyclerView>(R.id.rv_result)
            val layoutManager = singleRv?.layoutManager as? LinearLayoutManager?
            val position = getFirstVisiblePosition()
            val lastPosition = layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
            val entity = imageAdapter.getImages().getOrNull(position)
            entity?.let {
                ALog.i(TAG, "setBottomStatus: position: $position, entity: ${it.imgId}")
                ALog.i(
                    TAG,
                    "setBottomStatus: imageList: ${imageAdapter.getImages().joinToString { it.toString() }}"
                )
                if (!forceUpdate) {
                    ALog.i(
                        TAG,
                        "setBottomStatus: position: $position, lastPosition: $lastPosition, onBindHolderPos: $onBindHolderPos, entity: ${it.imgId}, image: ${image?.imgId}, status: ${it.imgStatus}"
                    )
                    // 只处理当前可见位置且与绑定图片一致的状态
                    if (onBindHolderPos != position) {
                        return@launchSafely
                    }
                    if (image?.imgId != it.imgId) {
                        return@launchSafely
                    }
                }
                updateBottomStatus(it.imgStatus, entity, position)
            }
        }
    }

    /**
     * Reports a click error event with error type 0 and button "regenerate".
     */
    override fun onItemRemoved(position: Int) {
        reportEditError(0, "regenerate")
    }

    /**
     * A succeeded image fires the exposure event, hides the bar and sets effect_applying to 0. Any
     * other status shows the bar. effect_applying is 1 while the image is Generating, Pending or
     * InQueue, and 0 otherwise.
     */
    private fun updateBottomStatus(
        imageStatus: ImageStatus,
        item: CreationImage,
        position: Int
    ) {
        if (imageStatus == ImageStatus.Succeed) {
            onImageClicked0("expose_generated_image", item)
            findViewById<ResultBottomFuncView>(R.id.bottom_func_view)?.hideAll()
            getReportParams().params["effect_applying"] = 0
        } else {
            findViewById<ResultBottomFuncView>(R.id.bottom_func_view)?.showAll()
            if (imageStatus == ImageStatus.Generating || imageStatus == ImageStatus.Pending || imageStatus == ImageStatus.InQueue) {
                getReportParams().params["effect_applying"] = 1
            } else {
                getReportParams().params["effect_applying"] = 0
            }
        }

        // The ids are written after the status branch, so every call refreshes them for the shown
        // item. result_no is 1-based, so position 0 is reported as 1.
        getReportParams().params["work_id"] = item.workId
        getReportParams().params["image_id"] = item.imgId
        getReportParams().params["record_id"] = item.recordId
        getReportParams().params["image_uri"] = getImageUri(item)
        getReportParams().params["result_no"] = position + 1
        refreshReportParams(this)
    }

    /**
     * Starts from the caller's params, then writes the fixed keys, then merges the artwork params
     * last; on a shared key, a later value replaces an earlier one. template_id is the record's
     * first template id, or 0 when there is none. image_type is 2 for a video image and 1
     * otherwise.
     */
    private fun onImageClicked0(
        eventName: String, image: CreationImage, params: Map<String, Any> = emptyMap()
    ) {
        val attrs = JSONObject(params).apply {
            put("work_id", image.workId)
            put("record_id", image.recordId)
            put("image_uri", getImageUri(image))
            put("image_id", image.imgId)
            put("template_id", viewModel?.getFetchedRecord()?.templateId?.firstOrNull() ?: 0L)
            put("src_artwork_id", viewModel?.getFetchedRecord()?.srcArtworkId ?: 0L)
            put(
                "parent_template_id", viewModel?.getFetchedRecord()?.parentTemplateId ?: 0L
            )
            put(
                "image_type", if (image.isVideoCreationImage()) {
                    2
                } else {
                    1
                }
            )
            viewModel?.snapshot()?.second?.let { ArtworkMobHelper.buildParams(null, it) }?.let { extra ->
                val keys = extra.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    put(key, extra.get(key))
                }
            }
        }
        CommonEventTracker.trackEvent(eventName, attrs, context = this)
    }

    /**
     * A result is only set when an error code is given. That new Intent replaces any earlier
     * result, including the result_work_id set by the work-id observer.
     */
    internal fun finishWithResult(errorCode: Int? = null) {
        errorCode?.let {
            Intent().apply {
                putExtra("result_error_code", it)
                setResult(RESULT_OK, this)
            }
        }

        finish()
    }

    /**
     * The item animator is removed, the layout is horizontal, and PagerSnapHelper makes each swipe
     * settle on a single item.
     */
    private fun setupRecycler() {
        findViewById<SingleTouchRecyclerView>(R.id.rv_result)?.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@CreationResultActivity, LinearLayoutManager.HORIZONTAL, false)
            addOnScrollListener(scrollListener)
            adapter = imageAdapter
            PagerSnapHelper().attachToRecyclerView(this)
        }
    }


    private fun setupPageIndicator() {
        // Re-counts the indicator dots on a full data change and when items are inserted.
        imageAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                findViewById<BFPageIndicatorView>(R.id.page_indicator)?.refresh(imageAdapter.itemCount)
                ALog.d("zzz", "onChanged")
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                findViewById<BFPageIndicatorView>(R.id.page_indicator)?.refresh(imageAdapter.itemCount)
                ALog.d(
                    "zzz",
                    "onItemRangeInserted,  positionStart = $positionStart itemCount = $itemCount"
                )
            }
        })
        // When scrolling stops on a non-empty list, moves the indicator to the first completely
        // visible item.
        findViewById<SingleTouchRecyclerView>(R.id.rv_result)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                }

                override fun onScrollStateChanged(
                    recyclerView: RecyclerView, newState: Int
                ) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && ((recyclerView.layoutManager as? LinearLayoutManager)?.itemCount
                            ?: 0) > 0
                    ) {
                        findViewById<BFPageIndicatorView>(R.id.page_indicator)?.onPageSelected(
                            (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
                                ?: 0
                        )
                    }
                }
            }
        )
    }

    /**
     * When scrolling stops, forces a bottom-bar refresh for the item now in view, with no bound
     * image to match, and then re-checks the compare animation.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    layoutManager?.findLastCompletelyVisibleItemPosition()
                    layoutManager?.itemCount
                    setBottomStatus(null, forceUpdate = true)
                    judgeAndDoAnim()
                }

                else -> {}
            }
        }
    }

    /**
     * First resets the compare animation on every visible holder. It then plays the animation only
     * on the first completely visible item, and only if that item succeeded and its holder is
     * found. When no item is completely visible, the position is -1, getOrNull returns null and
     * the coroutine stops.
     */
    private fun judgeAndDoAnim() {
        MainScope().launchSafely {
            val singleRv = findViewById<SingleTouchRecyclerView>(R.id.rv_result)
            val layoutManager = singleRv?.layoutManager as? LinearLayoutManager?
            val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
            val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
            val detectPosition = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
            for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                val findViewByPosition = layoutManager?.findViewByPosition(i) ?: continue
                (findViewById<SingleTouchRecyclerView>(R.id.rv_result)?.getChildViewHolder(
                    findViewByPosition
                ) as? ResultImageViewHolder)?.resetComparedAnim()
            }

            val animTargetItem =
                imageAdapter.getImages().getOrNull(detectPosition) ?: return@launchSafely
            if (animTargetItem.imgStatus != ImageStatus.Succeed) {
                ALog.d(
                    TAG,
                    "judgeAndDoAnim: imageStatus is not succeed return, entity = $animTargetItem"
                )
                return@launchSafely
            }
            val findViewByPosition =
                layoutManager?.findViewByPosition(detectPosition) ?: return@launchSafely

            val holder =
                (findViewById<SingleTouchRecyclerView>(R.id.rv_result)?.getChildViewHolder(
                    findViewByPosition
                ) as? ResultImageViewHolder) ?: return@launchSafely
            playImageAnimation(
                animTargetItem, holder, detectPosition, true
            )
        }
    }

    private fun observeViewModel() {
        // Each pair is an image and an optional expansion ratio, which set the list's size before
        // generation starts.
        viewModel?.getImageLiveData()?.observe(this) { pair ->
            computeLayoutAspect(pair.first, pair.second)
        }

        viewModel?.getPromptLiveData()?.observe(this) { prompt ->
            findViewById<BFTextView>(R.id.tv_prompt)?.text = prompt
        }

        // The stage is stored before anything else, so a later tap on an image retries the stage
        // that failed.
        viewModel?.getStatusLiveData()?.observe(this) { state ->
            failedStage = state.stage
            statusHelper.onStateChanged(state)
            when (state.recordStatus) {
                // The first non-empty fill happens right away. Later updates clear and refill the
                // shared list inside a lifecycleScope coroutine, and each is followed by a full
                // adapter notify. Record statuses not listed here are ignored.
                RecordStatus.Generating, RecordStatus.InQueue, RecordStatus.Pending, RecordStatus.Succeed -> {
                    if (creationImages.isEmpty()) {
                        creationImages.addAll(state.imageList)
                        imageAdapter.notifyDataSetChanged()
                    } else {
                        lifecycleScope.launchSafely {
                            creationImages.clear()
                            creationImages.addAll(state.imageList)
                            imageAdapter.notifyDataSetChanged()
                        }
                    }
                }

                // The state's errorCode is passed on as the error type used in both reports and
                // dialogs.
                RecordStatus.Failed -> {
                    handleFailedType(state.failedType, state.stage, state.errorCode)
                }

                else -> {}
            }
        }

        // A null work id is reported as 0. The id also becomes the activity result, and it is used
        // to build the model for reopening the result.
        viewModel?.getWorkIdLiveData()?.observe(this) {
            getReportParams().params["work_id"] = it ?: 0L
            Intent().apply {
                putExtra("result_work_id", it)
                setResult(RESULT_OK, this)
            }.also {
                workReported = true
            }
            romaModel = CreationRomaHelper.buildResultModel(it)
        }

    }

    fun getEnterSource(): String? = viewModel?.getEnterFrom()

    /**
     * The dialog cannot be dismissed; the user must choose a button. Both buttons report the click
     * with the same error type. Retry also asks the view model to rerun the given stage. An empty
     * content string leaves the dialog without a message.
     */
    private fun showErrorDialog(
        title: String,
        content: String,
        retryType: FailedStage,
        type: Int
    ) {
        DialogBuilder2(this).apply {
            setTitle(title)
            if (content.isNotEmpty()) {
                setMessage(content)
            }
            setCancelable(false)
            withButtonGroup {
                addButton(text = getString(R.string.creation_dialog_cancel), actionType = BFDialogActionType.SECONDARY) {
                    reportEditError(type, "cancel")
                }
                addButton(text = getString(R.string.creation_error_retry), actionType = BFDialogActionType.PRIMARY) {
                    reportEditError(type, "retry")
                    viewModel?.retry(retryType)
                }
                setForceVertical(false)
            }
        }.build().show()
    }

    /**
     * A single confirm button; in this code, tapping it only reports a "regenerate" click.
     */
    private fun showRegenerateDialog(message: String, type: Int) {
        DialogBuilder2(this).apply {
            setMessage(message)
            setTitle(getString(R.string.creation_edit_generate_error))
            setCancelable(false)
            withButtonGroup {
                addButton(text = getString(R.string.creation_dialog_confirm), actionType = BFDialogActionType.PRIMARY) {
                    reportEditError(type, "regenerate")
                }
                setForceVertical(false)
            }
        }.build().show()
    }

    /**
     * The error exposure is always reported first. Any of the three review failures opens the
     * regenerate dialog. A limit or share failure finishes the activity and shows the tip from
     * AppScope, which outlives the page. Upload failures show a title-only retry dialog; any other
     * reason shows the generic error dialog.
     */
    private fun handleFailedType(
        reason: FailedType,
        failedStage: FailedStage,
        editActivity: Int
    ) {
        reportEditError(editActivity)

        val title: String
        val content: String
        when (reason) {
            FailedType.CreationImageReviewOutputNotPass -> {
                content = getString(R.string.creation_result_item_not_pass_detail)
                showRegenerateDialog(content, editActivity)
            }

            FailedType.ReviewNotPassPrompt -> {
                content = getString(R.string.creation_result_prompt_not_pass_detail)
                showRegenerateDialog(content, editActivity)
            }

            FailedType.ReviewNotPassImage -> {
                content = getString(R.string.creation_result_image_not_pass_detail)
                showRegenerateDialog(content, editActivity)
            }

            FailedType.CreationLimitExceeded, FailedType.ShareRelated -> {
                finish()
                val context = this
                AppScope.launch {
                    CreationErrorTip.show(context, 100L, editActivity)
                }
                return
            }

            FailedType.UpLoadImageFailed -> {
                title = getString(R.string.creation_upload_image_failed_title)
                content = ""
                showErrorDialog(title, content, failedStage, editActivity)
            }

            else -> {
                title = getString(R.string.creation_edit_generate_error)
                content = getString(R.string.common_error_tip)
                showErrorDialog(title, content, failedStage, editActivity)
            }
        }
    }

    /**
     * With no button type, an exposure event is sent; with one, a click event carrying button_type
     * is sent instead. Nothing is tracked when the view model or its track params are null.
     */
    internal fun reportEditError(editActivity: Int, buttonType: String? = null) {
        viewModel?.buildTrackParams()?.apply {
            put("error_type", editActivity)
            val event = if (buttonType == null) {
                "expose_image_edit_error"
            } else {
                put("button_type", buttonType)
                "click_image_edit_error"
            }
            CommonEventTracker.trackEvent(event, this, context = this@CreationResultActivity)
        }
    }

    /**
     * Stops any running compare animation on the holder before starting a new one. The second flag
     * is true only when the page was not entered from home. oriImage may be null when the view
     * model is missing.
     */
    private suspend fun playImageAnimation(
        item: CreationImage,
        holder: ResultImageViewHolder,
        pos: Int,
        fromScroll: Boolean,
    ) {
        ALog.d(
            TAG,
            "handlePlayAnimation: pos: $pos, holder: $holder, fromScroll: $fromScroll"
        )

        val oriImage = viewModel?.buildBlingInfo(item)
        val findFirstCompletelyVisiblePosition = getFirstVisiblePosition()
        holder.setAnimationStatus(IComparedAnimAbility.CompareAnimStatus.ANIMATION_STOPPED)
        holder.playComparedAnim(
            false, !isHomeEntry(), getImageUri(item), getEnterSource(), oriImage
        )
        ALog.d(
            TAG,
            "onImageLoaded:hasAutoPlayAnim: $hasAutoPlayAnim, visiblePosition: $findFirstCompletelyVisiblePosition, pos: $pos"
        )
    }

    /**
     * Returns false when the view model does not exist yet.
     */
    fun isHomeEntry(): Boolean {
        return viewModel?.isHomeEntry() ?: false
    }

    /**
     * Prefers the first completely visible item. In the middle of a swipe it falls back to the
     * first partly visible one. It returns 0 when both lookups give -1, for example on an empty
     * list.
     */
    private fun getFirstVisiblePosition(): Int {
        val rv = findViewById<SingleTouchRecyclerView>(R.id.rv_result)
        val manager = (rv?.layoutManager as? LinearLayoutManager?)
        val findFirstCompletelyVisiblePosition =
            manager?.findFirstCompletelyVisibleItemPosition() ?: 0
        val findFirstVisiblePosition = if (findFirstCompletelyVisiblePosition == -1) {
            val position = manager?.findFirstVisibleItemPosition() ?: 0
            position
        } else {
            findFirstCompletelyVisiblePosition
        }

        return if (findFirstVisiblePosition == -1) {
            0
        } else {
            findFirstVisiblePosition
        }
    }

    private fun setupBottomFunc() {
        // Every action applies to the first completely visible item. If a swipe is still settling,
        // that position is -1, getOrNull returns null and the tap is ignored.
        findViewById<ResultBottomFuncView>(R.id.bottom_func_view)?.apply {
            setClickListener { type ->
                // The page's list, not a view inside this bar (the bar's own findViewById gave null).
                val rv = this@CreationResultActivity.findViewById<SingleTouchRecyclerView>(R.id.rv_result)
                val manager = rv?.layoutManager as? LinearLayoutManager
                val position = manager?.findFirstCompletelyVisibleItemPosition() ?: 0
                val holder = rv?.findViewHolderForAdapterPosition(position) as? ResultImageViewHolder
                val image = imageAdapter.getImages().getOrNull(position) ?: return@setClickListener
                when (type) {
                    BottomFuncType.More -> {
                        // The dialog comes from IEditServiceV3 through ServiceLocator; if no
                        // service is found, nothing opens, but the event below is still tracked.
                        // The portrait callback closes this page.
                        ServiceLocator.getService(IEditServiceV3::class)?.openEditMoreDialog(
                            supportFragmentManager,
                            IEditServiceV3.EditPageParams(
                                recordImage = image,
                                record = viewModel?.getFetchedRecord(),
                                enterFrom = scene,
                                aiPortraitFinishCallback = { finish() }
                            )
                        )
                        onImageClicked0("click_continue_create", image)
                    }

                    BottomFuncType.Download -> {
                        downloadHelper.downloadImage(image.img.imageUrl) {
                            ALog.i(TAG, "download finished: ${image.imgId}")
                            false
                        }
                        onImageClicked0("click_download", image)
                    }

                    BottomFuncType.Share -> {
                        holder?.shareCreationImage(image, object : ShareCallback {
                            override fun onShareFinished() {
                                ALog.d(TAG, "onShareFinished")
                            }
                        })
                        onImageClicked0("click_share", image)
                    }

                    BottomFuncType.Publish -> {
                        // When the bar shows publish as disabled, the toast appears only if the
                        // view model says the image cannot be published. In either case, nothing
                        // is published or tracked.
                        if (findViewById<ResultBottomFuncView>(R.id.bottom_func_view)?.isPublishDisabled() == true) {
                            if (viewModel?.canBePublished() == false) {
                                TuxToaster.show(getString(R.string.creation_publish_disabled_tip))
                            }
                            return@setClickListener
                        }
                        holder?.publishCreationImage(image)
                        onImageClicked0(
                            "click_go_publish",
                            image,
                            mapOf("source_port" to "image_edit_result")
                        )
                    }
                }
            }

            // The bar starts fully shown until the first status update sets it.
            showAll()
        }
    }

    /**
     * Picks the ratio as width over height, in order: the expansion ratio if given, then the
     * image's own size when its height is non-zero, and otherwise 0.75. A 1080×1440 image gives
     * 0.75. The work is posted to the list so it runs after layout, when the list's height is
     * known.
     */
    private fun computeLayoutAspect(image: Image?, aspectInfo: ExpansionRatioV2?) {
        val h = image?.height
        val w = image?.width
        val aspect = if (aspectInfo != null) {
            aspectInfo.toRatio()
        } else if (h != null && h != 0 && w != null) {
            (w / h.toFloat())
        } else {
            0.75f
        }
        val singleRv = findViewById<SingleTouchRecyclerView>(R.id.rv_result)
        singleRv?.post {
            applyLayoutRatio(aspect)
        }
    }

    /**
     * Fits items into a box as wide as the screen minus 20dp on each side, and as tall as the
     * list. For example, with a 960px box, a 1200px list (ratio 0.8) and aspect 0.75, the height
     * is kept, itemWidth is 900 and each side margin on a 1080px screen is 90. With aspect 1.0,
     * which is above 0.8, the height becomes 960 and itemWidth 960. A list height of 0 makes the
     * ratio infinite, so the else branch runs and itemWidth becomes 0.
     */
    private fun applyLayoutRatio(aspect: Float) {

        val recHeight = findViewById<SingleTouchRecyclerView>(R.id.rv_result)?.height ?: 0

        val lpWidth = ScreenUtils.getScreenWidth(this) - 20.dpToPx() * 2 // 两边各留出20dp

        val recRatio = (lpWidth * 1.0f / recHeight) // 容器的ratio

        val layoutParams = findViewById<SingleTouchRecyclerView>(R.id.rv_result)?.layoutParams

        if (aspect > recRatio) {
            layoutParams?.height = (lpWidth / aspect).toInt()
            itemWidth = lpWidth.toInt()
        } else {
            layoutParams?.height = recHeight
            itemWidth = (recHeight * aspect).toInt()
        }

        findViewById<SingleTouchRecyclerView>(R.id.rv_result)?.layoutParams = layoutParams

        val margin = (ScreenUtils.getScreenWidth(this) - itemWidth) / 2

        findViewById<SingleTouchRecyclerView>(R.id.rv_result)?.addItemDecoration(ResultImageDecoration(margin))

        // Generation starts only after the size is known, so the item width is already set when items
        // bind.
        viewModel?.generateNewArt(false)
        lifecycleScope.launchSafely(Dispatchers.Main) {
            judgeAndDoAnim()
        }
    }

    /**
     * Exposes the base onStop so that onStop can call it through this method.
     */
    fun stopActivity() {
        super.onStop()
    }

    override fun onStop() {
        // The base stop runs before the guarded pre-draw; any throwable from the pre-draw is
        // swallowed.
        stopActivity()
        // 进入转场异常保护：主动触发一次 pre-draw
        if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Reuse handling runs before the default back handling finishes the page.
     */
    override fun onBackPressed() {
        handleReuseEnter()
        super.onBackPressed()
    }

    /**
     * Acts only for a reuse scene entered from the edit page. If the view model has a reuse
     * record, it reopens the result through romaModel, but only once a work id has arrived.
     * Otherwise it posts a ReuseSceneEvent with the fetched record's id, which may be null.
     */
    private fun handleReuseEnter() {
        if (schemaModel?.isReuseScene == true) {
            if (schemaModel?.enterType == ResultActivitySchemaModel.EnterType.EditPage) {
                if (viewModel?.getReuseRecord() != null) {
                    romaModel?.let {
                        CreationRomaHelper.openResult(it, this@CreationResultActivity)
                    }
                } else {
                    val recordId = viewModel?.getFetchedRecord()?.recordId
                    ReuseSceneEvent(recordId).postEvent()
                }
            }
        }
    }
}
