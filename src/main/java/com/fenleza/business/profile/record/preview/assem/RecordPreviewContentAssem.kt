/*
 * Shows a swipeable full-screen preview of generated creation images in a ViewPager2, filled from
 * a record history view model or, failing that, from the launch parameters. Once the view is laid
 * out, it prepares the enter transition, binds the pager, loads data and then observes the view
 * model. Each page change refreshes the buttons, prompt, indicator, videos and exposure tracking
 * through abilities looked up on the provider. It is registered as RecordPreviewContentAbility on
 * the activity provider from view creation until destroy.
 */
package com.fenleza.business.profile.record.preview.assem

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.common.resource.kotlin.ResourceType
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.profile.R
import com.fenleza.business.profile.record.detail.RecordHistoryViewModel
import com.fenleza.business.profile.record.detail.RecordHistoryViewModel.Companion.create
import com.fenleza.business.profile.record.preview.ability.RecordPreviewContentAbility
import com.fenleza.business.profile.record.preview.ability.RecordPreviewDownloadButtonAbility
import com.fenleza.business.profile.record.preview.ability.RecordPreviewMoreButtonAbility
import com.fenleza.business.profile.record.preview.ability.RecordPreviewPublishButtonAbility
import com.fenleza.business.profile.record.preview.ability.RecordPreviewShareButtonAbility
import com.fenleza.business.profile.record.utils.CreationEventTracker
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.assem.arch.view.UISlotAssem
import com.bytedance.assem.provider.activity
import com.bytedance.assem.provider.findAbility
import com.bytedance.assem.provider.provider
import com.bytedance.butterfly.player.simplayer.SimPlayerController
import com.bytedance.butterfly.player.simplayer.SimPlayerFactory
import com.bytedance.flow.butterfly.creation.extension.getEffectAnimType
import com.bytedance.flow.butterfly.creation.extension.isGroupPhotoRecord
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.record.IRecordService
import com.bytedance.flow.butterfly.record.PreviewBottomAbility
import com.bytedance.flow.butterfly.record.PreviewImageAdapter
import com.bytedance.flow.butterfly.record.PreviewImageViewHolder
import com.bytedance.flow.butterfly.record.PreviewPromptAbility
import com.bytedance.flow.butterfly.record.PreviewTitleBarAbility
import com.bytedance.flow.butterfly.record.detail.CreationImageWithRecord
import com.bytedance.flow.butterfly.record.detail.PreviewImageData
import com.bytedance.flow.butterfly.record.detail.RecordHistoryBaseData
import com.bytedance.flow.butterfly.record.detail.RecordHistoryCardData
import com.bytedance.flow.butterfly.utils.MainThreadUtils
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.flow.butterfly.utils.detachProviderWithAbility
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.widget.pageIndicator.BFPageIndicatorView
import com.bytedance.flow.butterfly.widget.video.ArtworkVideoResourceContainer
import com.bytedance.photodraweeview.ImageBoundsProvider
import com.bytedance.photodraweeview.SetType
import com.bytedance.photodraweeview.transition.TransitionListener
import com.bytedance.photodraweeview.transition.TransitionPhotoDraweeView
import com.bytedance.photodraweeview.transition.TransitionUtils
import com.bytedance.provider.getProvider
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import kotlin.math.max

class RecordPreviewContentAssem : UISlotAssem(), RecordPreviewContentAbility {

    /**
     * Snapshot of the last handled page's image id and status; handlePageSelected compares them
     * with currentPosition to skip repeated work for an unchanged page.
     */
    private var currentImageId: Long? = null
    private var currentImageStatus: ImageStatus? = null

    /**
     * Read from the assem's data under the key "data"; when it is absent this is null, and
     * everything derived from it (view model, source rect, default data) falls back to null or
     * empty.
     */
    private val enterParams: IRecordService.RecordPreviewEnterParams? by DeferredValue(
        true,
        LazyProviders.lazyFromAssemNoProvider(this, IRecordService.RecordPreviewEnterParams::class.java, "data")
    )

    /**
     * Built on first access with this assem's lifecycle; stays null when enterParams is null, so
     * every viewModel call below becomes a no-op.
     */
    private val viewModel by lazy {
        enterParams?.let { params ->
            params.create(lifecycle)
        }
    }

    /**
     * Zoom callback: a scale above 1.1 or a multi-finger scale hides the prompt, bottom bar, title
     * bar and the current page's compare view; anything else shows them again, e.g. scale 1.05
     * from a single-finger set type restores them.
     */
    private val imageAdapter =
        PreviewImageAdapter { scale, setType ->
            if (scale > 1.1f || setType == SetType.MULTI_FINGER_SCALE) {
                //缩放时隐藏提示、底栏和标题栏
                provider.findAbility<PreviewPromptAbility>()?.hidePrompt()
                provider.findAbility<PreviewBottomAbility>()?.hideBottomBar()
                provider.findAbility<PreviewTitleBarAbility>()?.hideTitleBar()
                getCurrentViewHolder()?.getCompareView()?.let { iv ->
                    iv.invisible()
                }
            } else {
                // 没有放大，且不是多指缩放
                provider.findAbility<PreviewPromptAbility>()?.showPrompt()
                provider.findAbility<PreviewBottomAbility>()?.showBottomBar()
                provider.findAbility<PreviewTitleBarAbility>()?.showTitleBar()
                getCurrentViewHolder()?.getCompareView()?.let { iv ->
                    iv.visible()
                }
            }
        }

    /**
     * Starts at -1 so the first handled page, whose position is 0 or more, never matches and
     * always runs updateOnPageSelected.
     */
    private var currentPosition: Int = -1

    /**
     * Posts to the main thread and shows an empty text when no host context is available.
     */
    private fun showToast(@StringRes resId: Int) {
        MainThreadUtils.runOnMainThread {
            TuxToaster.LegacyToast.show(
                hostContext()?.getString(resId) ?: ""
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RecordPreviewContentAbility::class.detachProviderWithAbility(activity?.getProvider())
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Deferred until after layout so the pager exists and computeSourceRect measures real
        // bounds; the adapter's enter transition is set before the adapter is attached, and data
        // loads last.
        view.post {
            setupPhotoAdapter()
            bindPagerListeners()
            loadData()
        }
        // Runs before the posted setup, so other abilities can already call getRecord while the
        // adapter is still empty; it then returns an image and record that are both null.
        RecordPreviewContentAbility::class.attachProviderWithAbility(activity?.getProvider(), this)
    }

    /**
     * Called only by handlePageSelected after de-duplication; pausing all videos also schedules
     * playback of the new page's video.
     */
    private fun updateOnPageSelected(pos: Int, current: PreviewImageData?) {
        ALog.i(TAG, "updateOnPageSelected: curPos$pos current$current")
        // 更新按钮
        updateButtons(current?.creationImage)
        // 绑定提示文字
        current?.relatedRecord?.let { provider.findAbility<PreviewPromptAbility>()?.bindPromptRecord(it) }
        //暂停所有的资源
        pauseAllVideos()

        //滑动指示器
        val indicatorView = containerView.findViewById<BFPageIndicatorView?>(R.id.indicator2)
        indicatorView?.onPageSelected(pos)

        ALog.i(TAG, " indicator updateOnPageSelected: $pos")
        //曝光
        val exposeCreationImage = imageAdapter.data.getOrNull(pos)?.relatedRecord
        // Exposure uses the record at pos in the adapter data, which may be null when pos is past
        // the end.
        CreationEventTracker.exposeGeneratedImage(requireContext(), exposeCreationImage, pos)
    }

    /**
     * A null image counts as not succeeded. On success, video resources get null copy text, group
     * photo records get the group tip, and other images rebind the more button; otherwise the four
     * start methods are called.
     */
    private fun updateButtons(img: CreationImage?) {
        if (img?.imgStatus == ImageStatus.Succeed) {
            provider.findAbility<RecordPreviewMoreButtonAbility>()?.bindViews()
            provider.findAbility<RecordPreviewShareButtonAbility>()?.updateShareState()
            provider.findAbility<RecordPreviewDownloadButtonAbility>()?.updateDownloadState()
            provider.findAbility<RecordPreviewPublishButtonAbility>()?.updatePublishState()
            if (img.resourceType == ResourceType.Video) {
                provider.findAbility<RecordPreviewMoreButtonAbility>()?.copyText(null)
            } else {
                // Checks the entry's default record rather than the current page's, so the result
                // is the same for every page of this preview.
                val isGroupChatAssistantRecord =
                    enterParams?.defaultData?.relatedRecord?.isGroupPhotoRecord()
                if (isGroupChatAssistantRecord == true) {
                    provider.findAbility<RecordPreviewMoreButtonAbility>()
                        ?.copyText(ResourceStrings.getString(R.string.record_preview_group_photo_tip))
                } else {
                    provider.findAbility<RecordPreviewMoreButtonAbility>()?.bindViews()
                }
            }
        } else {
            //图片状态不是成功
            provider.findAbility<RecordPreviewMoreButtonAbility>()?.copyText(null)
            provider.findAbility<RecordPreviewShareButtonAbility>()?.startShare()
            provider.findAbility<RecordPreviewDownloadButtonAbility>()?.startDownload()
            provider.findAbility<RecordPreviewPublishButtonAbility>()?.startPublish()
        }
    }

    /**
     * The position comes from the argument, then the pager's current item, then 0. Work repeats
     * only when the position, image id or status changed; e.g. page 3 whose image turns Succeed
     * passes the check and updates the buttons. Errors are reported instead of thrown.
     */
    private fun handlePageSelected(curPos: Int? = null) {
        try {
            containerView.findViewById<ViewPager2?>(R.id.vp_pager) ?: return
            val pos =
                curPos ?: containerView.findViewById<ViewPager2?>(R.id.vp_pager)?.currentItem ?: 0
            val current = imageAdapter.data.getOrNull(pos)
            if (currentPosition == pos &&
                currentImageId == current?.creationImage?.imgId &&
                currentImageStatus == current?.creationImage?.imgStatus
            ) {
                return
            }
            currentPosition = pos
            currentImageId = current?.creationImage?.imgId
            currentImageStatus = current?.creationImage?.imgStatus
            updateOnPageSelected(pos, current)
        } catch (t: Throwable) {
            ApmErrorReporter.report(t)
        }
    }

    /**
     * Keeps only card entries whose cover is not Failed and maps each one to a PreviewImageData; a
     * null list gives an empty adapter.
     */
    private fun updateImages(
        records: List<RecordHistoryBaseData>?,
        coverImgId: Long? = null
    ) {
        val cards = records
            ?.filterIsInstance<RecordHistoryCardData>()
            ?.filter { it.coverImg?.imgStatus !=  ImageStatus.Failed}
            ?.map {
                PreviewImageData(
                    it.relatedRecord.getEffectAnimType(),
                    it.relatedRecord?.image,
                    it.coverImg,
                    it.relatedRecord
                )
            }
            .orEmpty()
        // True when the item count is unchanged, in which case the indicator is not refreshed;
        // going from 4 to 6 items calls refresh(6).
        val needReset = imageAdapter.data.size == cards.size
        imageAdapter.data = cards
        if (!needReset) {
            containerView.findViewById<BFPageIndicatorView?>(R.id.indicator2)
                ?.refresh(cards.size)
        }
        // indexOfFirst gives -1 when the cover is not found, and max clamps that to page 0; the
        // jump is not animated.
        if (coverImgId != null) {
            val coverPosition =
                imageAdapter.data.indexOfFirst { it.creationImage?.imgId == coverImgId }
            containerView.findViewById<ViewPager2?>(R.id.vp_pager)
                ?.setCurrentItem(max(0, coverPosition), false)
        }
        // Delayed 100 ms so the pager has applied the new data and position before the selection
        // is handled.
        containerView.findViewById<ViewPager2?>(R.id.vp_pager)?.postDelayed(
            {
                handlePageSelected()
            },
            100
        )
    }

    /**
     * Falls back to 0 when the pager is missing.
     */
    private val curSelected: Int
        get() {
            return containerView.findViewById<ViewPager2?>(R.id.vp_pager)?.currentItem ?: 0
        }

    /**
     * ViewPager2's first child is its internal RecyclerView; the holder is null when the current
     * position is not laid out.
     */
    private fun getCurrentViewHolder(): PreviewImageViewHolder? {
        val curSelected = curSelected
        val viewHolder =
            (containerView.findViewById<ViewPager2?>(R.id.vp_pager)?.getChildAt(0) as? RecyclerView)
                ?.findViewHolderForAdapterPosition(curSelected)
        ALog.i(TAG, "curSelected: $curSelected  viewHolder$viewHolder")
        return viewHolder as? PreviewImageViewHolder
    }

    private fun bindPagerListeners() {
        containerView.findViewById<ViewPager2?>(R.id.vp_pager)?.adapter = imageAdapter
        // Keeps two pages on each side attached, so neighbours stay ready and pauseAllVideos can
        // reach their video containers through allViews.
        containerView.findViewById<ViewPager2?>(R.id.vp_pager)?.offscreenPageLimit = 2
        containerView.findViewById<ViewPager2?>(R.id.vp_pager)
            ?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    handlePageSelected(position)
                    // Asks for more when within the last four pages; with 20 items, positions 16
                    // to 19 trigger loadMore, once on each such selection.
                    if (position > imageAdapter.data.size - 5) {
                        viewModel?.loadMore()
                    }
                }
            })
    }

    private fun setupPhotoAdapter() {
        // Position -1 is passed with the pager-local source rect computed from the entry
        // parameters.
        imageAdapter.startEnterTransition(-1, computeSourceRect())
        imageAdapter.singleTagDismissEnabled = false
        // Every position restores toward the same source rect, since getBounds ignores its
        // argument.
        imageAdapter.restoreTransitionProvider = (object : ImageBoundsProvider {
            override fun getBounds(position: Int): Rect {
                return computeSourceRect()
            }

            override fun getPageCount(): Int? {
                return containerView.findViewById<ViewPager2?>(R.id.vp_pager)?.adapter?.itemCount ?: 0
            }
        })
    }

    private fun finishActivity() {
        activity?.finish()
    }

    /**
     * Shifts the entry rect into pager-local coordinates by subtracting the pager's left and top,
     * keeping width and height; source (100,300,400,700) with the pager at (0,200) gives
     * (100,100,400,500). An empty rect is returned when the pager or the source rect is missing.
     */
    private fun computeSourceRect(): Rect {
        val vp = containerView.findViewById<ViewPager2?>(R.id.vp_pager)
            ?: return Rect(0, 0, 0, 0)
        val sourceRect = enterParams?.sourceRect ?: return Rect(0, 0, 0, 0)
        val vpRect = TransitionUtils.getViewRect(vp)
        val left = sourceRect.left - vpRect.left
        val top = sourceRect.top - vpRect.top
        val right = left + sourceRect.width()
        val bottom = top + sourceRect.height()
        return Rect(left, top, right, bottom)
    }

    fun setTransitionListener(listener: TransitionListener) {
        imageAdapter.internalTransitionListener = listener
    }

    /**
     * Finds the current page's photo view through the RecyclerView's layout manager and resets its
     * transition; any exception is reported and the activity is finished.
     */
    override fun refresh() {
        try {
            val viewPager = curSelected
            val curPhotoView =
                (containerView.findViewById<ViewPager2?>(R.id.vp_pager)?.getChildAt(0) as? RecyclerView)?.layoutManager?.findViewByPosition(
                    viewPager
                )?.findViewById<TransitionPhotoDraweeView?>(
                    R.id.photo_drawee_view
                )
            curPhotoView?.resetTransition()
        } catch (t: Exception) {
            ApmErrorReporter.report(t)
            finishActivity()
        }
    }

    override fun exitPreview() = refresh()

    /**
     * Uses the pager's current item or 0; both fields are null when the adapter has no item there.
     */
    override fun getRecord(): CreationImageWithRecord {
        val curSelected = containerView.findViewById<ViewPager2?>(R.id.vp_pager)?.currentItem ?: 0
        val current = imageAdapter.data.getOrNull(curSelected)
        return CreationImageWithRecord(current?.creationImage, current?.relatedRecord)
    }

    override fun getLayoutId(): Int = R.layout.assem_record_preview_content

    /**
     * Prefers records already in the view model; otherwise it builds one card per image of the
     * default record and seeds the view model. If nothing is available, it reloads. Observation
     * starts last so the seeded value goes through updateImages.
     */
    private fun loadData() {
        var currentData = viewModel?.recordsLive?.value?.first
        val defaultData = enterParams?.defaultData
        if (currentData.isNullOrEmpty() && defaultData != null) {
            currentData = defaultData.relatedRecord?.creationImgs?.map {
                RecordHistoryCardData(
                    it,
                    defaultData.relatedRecord
                )
            }
            // workId falls back to 0 and is set before setRecords.
            viewModel?.workId = enterParams?.realWorkId() ?: 0L
            viewModel?.setRecords(currentData)
        }
        val coverImgId = enterParams?.defaultData?.coverImg?.imgId
        updateImages(currentData, coverImgId)
        if (currentData.isNullOrEmpty()) {
            viewModel?.workId = enterParams?.realWorkId() ?: 0L
            viewModel?.reload()
        }
        observeData()
    }

    private fun observeData() {
        // Without a lifecycle owner nothing is observed, so later view model updates never reach
        // the pager.
        val owner = lifecycleOwner ?: return
        viewModel?.emptyState?.let { data ->
            MainThreadUtils.observeSafely(data, owner) { hasSaved ->
                if (hasSaved == true) {
                    showToast(R.string.record_preview_state_toast)
                    // Reset to false so a redelivered value does not show the toast again.
                    viewModel?.emptyState?.postValue(false)
                }
            }
        }
        viewModel?.recordsLive?.let { data ->
            MainThreadUtils.observeSafely(data, owner) { pair ->
                val records = pair?.first
                    ?.filterIsInstance<RecordHistoryCardData>()
                    ?.filter { it.coverImg?.imgStatus != ImageStatus.Failed } ?: emptyList()
                // When no non-failed cards remain, the activity finishes with RESULT_OK instead of
                // showing an empty pager.
                if (records.isEmpty()) {
                    activity?.let {
                        it.setResult(Activity.RESULT_OK)
                        it.finish()
                    }
                    return@observeSafely
                }
                // No cover id is passed, so the pager keeps its current item on updates.
                updateImages(records)
            }
        }
    }

    /**
     * Only available when the valid top activity implements SimPlayerFactory; otherwise it is null
     * and stopCurrent is skipped.
     */
    private fun getVideoPlayer(): SimPlayerController? {
        return (ActivityStack.getValidTopActivity() as? SimPlayerFactory)?.createFactory()
    }

    /**
     * Stops the shared player and pauses every video container in the pager, including offscreen
     * pages. Playback of the current page is posted so its holder is found after the page change
     * settles.
     */
    private fun pauseAllVideos() {
        getVideoPlayer()?.stopCurrent()
        containerView.findViewById<ViewPager2?>(R.id.vp_pager)?.allViews?.forEach { v ->
            (v as? ArtworkVideoResourceContainer)?.pause()
        }
        containerView.findViewById<ViewPager2?>(R.id.vp_pager)?.post {
            playCurrentVideo()
        }
    }

    private fun playCurrentVideo() {
        ALog.i(TAG, "updateOnPageSelected: playVideo")
        getCurrentViewHolder()?.playVideo()
    }

    companion object {
        private const val TAG = "RecordPreviewContentAssem"
    }
}
