/*
 * Renders one card of the creation-history list and switches it between a generating/queued
 * layout, a succeeded layout and a failed layout according to the work's status. bindCell picks
 * one of three bind methods, each of which sets visibility on most of the same shared views,
 * because a recycled cell still carries whatever the previous item left. It then attaches click
 * handlers that open the record page or ask the list view model to recreate the work. An optional
 * animated-cover controller exists only when the settings flag allows animated images; it hears
 * attach in attachLifecycle and detach in onUnbind, and bindCover hooks its image listener onto
 * the animated cover.
 */
package com.fenleza.business.profile.record.listv2.cell

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import butterfly.api.aigc.creation.kotlin.CreationWorkBrief
import butterfly.api.aigc.creation.kotlin.WorkStatus
import com.airbnb.lottie.LottieAnimationView
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.record.listv2.model.ProfileHistoryListState
import com.fenleza.business.profile.record.listv2.model.ProfileHistoryListViewModel
import com.fenleza.business.profile.utils.ProfileTracker
import com.fenleza.fly.roma.RecordHistoryPageSchemeModel
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.viewModel.AssemViewModelFactory
import com.bytedance.assem.arch.viewModel.State
import com.bytedance.assem.arch.viewModel.internal.StateStoreImpl
import com.bytedance.assem.provider.assemProvider
import com.bytedance.ext_power_list.assemViewModel
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.messaging.NetworkAvailabilityChecker
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.settings.ButterflyFeedSettings
import com.bytedance.flow.butterfly.utils.animated.AnimatedImagePlayController
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.provider.findProvider
import com.bytedance.tux.font.FontCache
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 任务列表的单位卡片
 */
class ProfileHistoryListItemCell : PowerCell<ProfileHistoryListItem>() {

    // The list's view model, kept by the hosting fragment and keyed by its class, so every cell in
    // the same fragment resolves the same instance.
    private val viewModelLazy = assemViewModel(ProfileHistoryListViewModel::class)

    /**
     * Resolved on first access, which in this cell only happens inside the retry click handler.
     */
    private val viewModel by viewModelLazy

    /**
     * The setting is read once per cell on first use and cached, so one cell never mixes both
     * answers.
     */
    private val feedEnabledLazy = lazy {
        ButterflyFeedSettings.shouldShowAnimatedImage()
    }

    /**
     * The controller is built only when the flag is on and receives the cell itself; otherwise it
     * stays null, which is why every use goes through a safe call.
     */
    private val animationHelperLazy: Lazy<AnimatedImagePlayController?> = lazy {
        if (isFeedEnabled) {
            AnimatedImagePlayController(this)
        } else {
            null
        }
    }

    /**
     * Read by both bindCover and the controller's lazy initializer, so the animated-cover branch
     * and the controller's existence always agree.
     */
    private val isFeedEnabled by feedEnabledLazy

    // 视频封面的动效播放控制
    private val animationHelper by animationHelperLazy

    override fun getLayoutId(): Int {
        return ProfileResources.Layout2.historyListItem
    }

    /**
     * Tells the controller the cell is attached; a no-op when animated images are off.
     */
    override fun attachLifecycle() {
        super.attachLifecycle()
        animationHelper?.onViewAttachedToWindow()
    }

    /**
     * Generating and InQueue share one layout and differ only in the title text; any other status
     * skips the visibility setup and keeps what the last bind left, but still gets fresh click
     * handlers below.
     */
    override fun bindCell(item: ProfileHistoryListItem) {
        super.bindCell(item)
        val brief = item.creationBriefData

        val status = brief.workStatus
        when (status) {
            WorkStatus.Generating, WorkStatus.InQueue -> {
                bindGenerating(item)
            }
            WorkStatus.Succeed -> {
                bindSucceeded(item)
            }
            WorkStatus.Failed -> {
                bindFailed(item)
            }
            else -> {
            }
        }
        // The listener is replaced on every bind, so the captured brief always belongs to the
        // current item. Clicks are ignored when canBeClicked is false, and 201 is passed through
        // to routeModel unchanged.
        itemView.findViewById<View>(ProfileResources.Id.itemContainer)?.let { containerView ->
            containerView.setDebouncedClickListener {
                if (brief.canBeClicked) {
                    ProfileTracker.reportEvent("click_work", workId = brief.workId, context = itemView.context)
                    RecordHistoryPageSchemeModel(workId = brief.workId).routeModel(
                        itemView.context,
                        201
                    )
                }
            }
        }
        // Set in every state even though only bindFailed makes the retry button visible.
        itemView.findViewById<TuxTextView>(ProfileResources.Id.retryButton)
                ?.setDebouncedClickListener {
                    // Returns before the tracking event, so no retry click is reported when the
                    // network check fails.
                    if (!NetworkAvailabilityChecker.checkAvailable()) {
                        return@setDebouncedClickListener
                    }
                    ProfileTracker.reportEvent(
                        "click_work_retry",
                        workId = brief.workId,
                        context = itemView.context
                    )
                    // The retry itself is delegated to the shared view model by work id.
                    viewModel.reCreateWork(brief.workId)
                }
    }

    /**
     * Called only from onUnbind; it reapplies the image count's font, size values and letter
     * spacing, so the next bind starts from that style.
     */
    private fun onViewRecycled() {
        itemView.findViewById<TuxTextView>(ProfileResources.Id.imageCount)?.applyFontStyle(
            11f, 12,
            FontCache.loadTypeface("font/MiSans-Medium.otf"),
            letterSpacing = 0.02f
        )
    }

    /**
     * Order: base unbind, then the font reset, then the controller is told the view detached.
     */
    override fun onUnbind() {
        super.onUnbind()
        onViewRecycled()
        animationHelper?.onViewDetachedFromWindow()
    }

    // 有多图，也只显示第一张
    private fun bindCover(brief: CreationWorkBrief) {
        // With no images, the cover gets an empty URI and the method returns before the
        // animated-cover branch, so that view keeps whatever visibility the last bind gave it.
        if (brief.imgs.isEmpty()) {
            itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.coverImage)?.setImageURI("")
            return
        }
        val image = brief.imgs.firstOrNull() ?: return
        // Only the first image is shown, loaded through the small-image path.
        itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.coverImage)?.loadSmallImage(
            image.img
        )

        if (isFeedEnabled) {
            itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.animatedCover)?.let { animWebpView ->
                val url = image.video?.animateCover
                // Hidden when the first image has no video or no animated-cover URL; the URL is
                // still handed to setImage either way.
                animWebpView.visibility = if (url == null) View.GONE else View.VISIBLE
                animWebpView.setImage(url, ImageType.SMALL) {
                    // Attaches the controller's listener to this image request; with a null
                    // controller the listener passed is null.
                    it.setControllerListener(animationHelper?.imageListener)
                }
            }
        } else {
            // With animated images off, the animated cover is always hidden.
            itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.animatedCover)?.gone()
        }
    }

    /**
     * 格式化预计耗时
     */
    private fun formatEstimatedTime(brief: CreationWorkBrief): String {
        // The millisecond value is narrowed to Int before the check; an empty result tells
        // bindGenerating to hide the estimate view.
        if (brief.estimatedTimeMs.toInt() <= 0) {
            return ""
        }
        // Integer division floors to whole minutes, and the format argument is clamped to at least
        // 1: 150000 ms gives 2, 90000 ms gives 1, 30000 ms gives 0 and is shown as 1.
        val estimatedTimeMinutes = brief.estimatedTimeMs / (60 * 1000)
        // 分钟数至少为 1
        return String.format(
            ProcessContext.getAppContext().getString(ProfileResources.ProfileStringIds.generatingLeftMinutes), if (estimatedTimeMinutes <= 1)
                1 else estimatedTimeMinutes
        )
    }

    /**
     * Shows the cover with its mask and the unread highlight, starts the loading animation and
     * shows the status title and estimate, then hides the count, retry button and result info; the
     * unread label and its background are left untouched.
     */
    private fun bindGenerating(item: ProfileHistoryListItem) {
        val brief = item.creationBriefData
        itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.coverImage)?.visible()
        bindCover(brief)
        itemView.findViewById<View>(ProfileResources.Id.coverMask)?.visible()
        itemView.findViewById<View>(ProfileResources.Id.unreadHighlight)?.visible()

        itemView.findViewById<FrameLayout>(ProfileResources.Id.loadingContainer)?.visible()
        // Started here and cancelled by the succeeded and failed binds, so a recycled card stops
        // the animation when leaving this state.
        itemView.findViewById<LottieAnimationView>(ProfileResources.Id.loadingAnimation)?.playAnimation()
        itemView.findViewById<TuxTextView>(ProfileResources.Id.statusTitle)?.visible()
        itemView.findViewById<TuxTextView>(ProfileResources.Id.statusTitle)?.text = getStatusTitle(brief)
        val duration = formatEstimatedTime(brief)
        // Empty means the estimate was zero or negative.
        if (duration.isEmpty()) {
            itemView.findViewById<TuxTextView>(ProfileResources.Id.estimatedTime)?.gone()
        } else {
            itemView.findViewById<TuxTextView>(ProfileResources.Id.estimatedTime)?.visible()
            itemView.findViewById<TuxTextView>(ProfileResources.Id.estimatedTime)?.text = duration
        }
        itemView.findViewById<TuxTextView>(ProfileResources.Id.imageCount)?.gone()
        itemView.findViewById<TuxTextView>(ProfileResources.Id.retryButton)?.gone()
        itemView.findViewById<LinearLayout>(ProfileResources.Id.resultInfoLayout)?.gone()
    }

    /**
     * Only InQueue gets the queue title; every other status, in practice Generating, gets the
     * generating title.
     */
    private fun getStatusTitle(brief: CreationWorkBrief): String {
        return if (brief.workStatus == WorkStatus.InQueue) {
            // 排队中
            ProcessContext.getAppContext()
                .getString(ProfileResources.ProfileStringIds.queueStatusTitle)
        } else {
            // 生成中
            ProcessContext.getAppContext()
                .getString(ProfileResources.ProfileStringIds.generatingStatusTitle)
        }
    }

    /**
     * Removes the mask and loading UI, shows the image count and the result info, then applies the
     * succeed-specific unread label.
     */
    private fun bindSucceeded(item: ProfileHistoryListItem) {
        val brief = item.creationBriefData
        itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.coverImage)?.visible()
        bindCover(brief)
        itemView.findViewById<View>(ProfileResources.Id.coverMask)?.gone()

        itemView.findViewById<FrameLayout>(ProfileResources.Id.loadingContainer)?.gone()
        itemView.findViewById<LottieAnimationView>(ProfileResources.Id.loadingAnimation)?.cancelAnimation()
        itemView.findViewById<TuxTextView>(ProfileResources.Id.statusTitle)?.gone()
        itemView.findViewById<TuxTextView>(ProfileResources.Id.estimatedTime)?.gone()
        itemView.findViewById<TuxTextView>(ProfileResources.Id.imageCount)?.visible()
        // A null imgCount sets the text to null.
        itemView.findViewById<TuxTextView>(ProfileResources.Id.imageCount)?.text = brief.imgCount?.toString()
        itemView.findViewById<TuxTextView>(ProfileResources.Id.retryButton)?.gone()
        itemView.findViewById<LinearLayout>(ProfileResources.Id.resultInfoLayout)?.visible()
        // bindFailedHint uses the succeed label text and the succeed background.
        bindFailedHint(brief)
    }

    /**
     * Used only by bindFailed. When browsed, it hides the highlight, label and label background;
     * otherwise it shows all three and sets the failed label text and background.
     */
    private fun bindBrowsedState(brief: CreationWorkBrief) {
        if (brief.hasBrowsed) {
            itemView.findViewById<View>(ProfileResources.Id.unreadHighlight)?.gone()
            itemView.findViewById<TuxTextView>(ProfileResources.Id.unreadLabel)?.gone()

            itemView.findViewById<View>(ProfileResources.Id.unreadLabelBackground)?.gone()
        } else {
            itemView.findViewById<View>(ProfileResources.Id.unreadHighlight)?.visible()
            itemView.findViewById<TuxTextView>(ProfileResources.Id.unreadLabel)?.visible()
            itemView.findViewById<TuxTextView>(ProfileResources.Id.unreadLabel)
                ?.setText(
                    ProcessContext.getAppContext()
                        .getString(ProfileResources.ProfileStringIds.failedUnreadLabel)
                )
            itemView.findViewById<View>(ProfileResources.Id.unreadLabelBackground)?.visible()
            // Sets the background drawable each time so a cell recycled from a succeeded card does
            // not keep that card's background.
            itemView.findViewById<View>(ProfileResources.Id.unreadLabelBackground)
                ?.setBackgroundResource(ProfileResources.Drawable2.failedUnreadLabelBackground)
        }
    }

    /**
     * Keeps the cover and mask, stops and hides the loading UI, and shows the retry button and
     * result info before applying the failed unread label.
     */
    private fun bindFailed(item: ProfileHistoryListItem) {
        val brief = item.creationBriefData
        itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.coverImage)?.visible()
        bindCover(brief)
        itemView.findViewById<View>(ProfileResources.Id.coverMask)?.visible()

        itemView.findViewById<FrameLayout>(ProfileResources.Id.loadingContainer)?.gone()
        itemView.findViewById<LottieAnimationView>(ProfileResources.Id.loadingAnimation)?.cancelAnimation()
        itemView.findViewById<TuxTextView>(ProfileResources.Id.statusTitle)?.gone()
        itemView.findViewById<TuxTextView>(ProfileResources.Id.estimatedTime)?.gone()
        itemView.findViewById<TuxTextView>(ProfileResources.Id.imageCount)?.gone()
        itemView.findViewById<TuxTextView>(ProfileResources.Id.retryButton)?.visible()
        itemView.findViewById<LinearLayout>(ProfileResources.Id.resultInfoLayout)?.visible()
        bindBrowsedState(brief)
    }

    /**
     * Used only by bindSucceeded. It follows the same browsed and unbrowsed rule as
     * bindBrowsedState, but sets the succeed label text and background resources instead.
     */
    private fun bindFailedHint(brief: CreationWorkBrief) {
        if (brief.hasBrowsed) {
            itemView.findViewById<View>(ProfileResources.Id.unreadHighlight)?.gone()
            itemView.findViewById<TuxTextView>(ProfileResources.Id.unreadLabel)?.gone()

            itemView.findViewById<View>(ProfileResources.Id.unreadLabelBackground)?.gone()
        } else {
            itemView.findViewById<View>(ProfileResources.Id.unreadHighlight)?.visible()
            itemView.findViewById<TuxTextView>(ProfileResources.Id.unreadLabel)?.visible()
            itemView.findViewById<TuxTextView>(ProfileResources.Id.unreadLabel)
                ?.setText(
                    ProcessContext.getAppContext()
                        .getString(ProfileResources.ProfileStringIds.succeedUnreadLabel)
                )
            itemView.findViewById<View>(ProfileResources.Id.unreadLabelBackground)?.visible()
            itemView.findViewById<View>(ProfileResources.Id.unreadLabelBackground)
                ?.setBackgroundResource(ProfileResources.Drawable2.succeedUnreadLabelBackground)
        }
    }
}
