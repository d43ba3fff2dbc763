/*
 * Renders one artwork card in a feed list and turns its taps, long presses and like clicks into
 * feed actions and analytics events. bindCell fills every part of the card from one ArtworkItem in
 * a fixed order, and each bind step sets the visibility of its views, because the views are
 * reused. The list-level config, read once per cell from the provider scope, decides which
 * optional parts appear. Clicks and profile or like actions go back to the list through
 * CommonFeedCardListAbility, and a long press opens DislikeDialog. attachLifecycle and onUnbind
 * pair the start and stop of the animated-cover controller.
 */
package com.bytedance.flow.butterfly.feed.cell

import android.graphics.Outline
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.community.settings.kotlin.FeedbackGroupType
import butterfly.api.community.settings.kotlin.FeedbackType
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker as EventReporter
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.debug.SpProjectService
import com.bytedance.flow.butterfly.domain.artwork.hasAltTypeBadge
import com.bytedance.flow.butterfly.domain.artwork.hasTypeBadge
import com.bytedance.flow.butterfly.experiment.AnimatedCoverExperiment
import com.bytedance.flow.butterfly.experiment.BlurHashExperiment
import com.bytedance.flow.butterfly.extensions.LifecycleThrottler
import com.bytedance.flow.butterfly.extensions.setClipOutline as clipOutline
import com.bytedance.flow.butterfly.extensions.scaleTouchArea as expandTouchArea
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.extensions.setThrottledClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.feed.ability.CommonFeedCardListAbility
import com.bytedance.flow.butterfly.feed.config.FeedCardListConfig
import com.bytedance.flow.butterfly.feedback.DislikeDialog
import com.bytedance.flow.butterfly.feedback.FeedbackConfigManager
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.service.IPraiseService
import com.bytedance.flow.butterfly.utils.animated.AnimatedImagePlayController
import com.bytedance.flow.butterfly.utils.animateCover
import com.bytedance.flow.butterfly.utils.aspectRatio
import com.bytedance.flow.butterfly.utils.creatorDisplayName
import com.bytedance.flow.butterfly.utils.creatorUserId
import com.bytedance.flow.butterfly.utils.doSameCount2
import com.bytedance.flow.butterfly.utils.isPrivate
import com.bytedance.flow.butterfly.utils.isOfficial
import com.bytedance.flow.butterfly.utils.isCreatedByCurrentUser
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.widget.blur.BFBlurDraweeView
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.flow.butterfly.util2.mergeJson
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.news.common.service.manager.ext.ServiceLocator.getService
import com.bytedance.provider.ProviderExtensions
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.input.TuxTextView
import com.bytedance.flow.butterfly.utils.HapticHelper
import com.bytedance.tux.util.findFragmentActivity
import com.bytedance.ug.sdk.share.impl.action.ClipboardHelper
import com.fenleza.middleware.account.AccountManager
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster as ToastHelper
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

/**
 * Cell bound to an ArtworkItem. One instance is rebound to many items as the list scrolls, so
 * every bind method must set both the shown and the hidden state of its views.
 */
class ArtworkItemCell : PowerCell<ArtworkItem>() {

    /** The card this cell shows. */
    private val item: ArtworkItem? get() = getCellData()

    // 状态配置，延迟获取
    private val stateLazy by lazy {
        // Evaluated once, on first access, through the provider scope found from itemView. When no
        // CommonFeedCardListAbility is found, a default FeedCardListConfig is used, and it is
        // never re-read for later items.
        AssemProviderUtils.getAbility(
            ProviderExtensions.findProviderScope(itemView),
            CommonFeedCardListAbility::class.java,
            null
        )?.getFeedCardListConfig() ?: FeedCardListConfig()
    }

    // 是否启用动态封面
    private val isAnimatedCoverEnabled by lazy {
        // Read once per cell, so a cell keeps the experiment state it saw first even if the
        // experiment changes while the cell is alive.
        AnimatedCoverExperiment.isEnabled()
    }

    // 动效播放管理
    private val animatedController by lazy {
        // Null when the experiment is off, so every animatedController?.… call in this class does
        // nothing in that case.
        if (isAnimatedCoverEnabled) AnimatedImagePlayController(this) else null
    }

    override fun getLayoutId() = R.layout.item_artwork_cell

    /**
     * Starts the animated-cover controller each time the cell is attached. onUnbind performs the
     * matching detach.
     */
    override fun attachLifecycle() {
        super.attachLifecycle()
        animatedController?.onViewAttachedToWindow()
    }

    /**
     * Timestamp used only for the cost-time log at the end of bindCell.
     */
    override fun bindCell(t: ArtworkItem) {
        val st = System.currentTimeMillis()
        super.bindCell(t)
        // The bound item is stored as the view tag, so code holding only the view can reach the
        // item.
        itemView.tag = t

        // The Lottie view is set in both branches, so a recycled view never keeps the celebration
        // state of a previous item.
        if (t.publishCelebrateAnimationEnable) {
            itemView.findViewById<LottieAnimationView>(R.id.cover_lottie)?.visible()
        } else {
            itemView.findViewById<LottieAnimationView>(R.id.cover_lottie)?.gone()
        }
        // The bind steps each touch separate views. bindClickListeners comes after bindCoverImage,
        // and both the cover views it attaches touch listeners to are looked up there.
        bindCoverImage(t.artwork)
        bindArtworkType(t.artwork)
        loadArtworkExtra(t.artwork)
        bindCaptionText(t.artwork)
        bindAuthorInfo(t.artwork)
        bindDisplayText(t)
        bindBrowserCount(t)
        bindLikeInfo(t)
        bindTopicBlur(t.artwork)
        bindLayoutVisibility(t.artwork)
        bindClickListeners()
        bindDebugButton(t.artwork)
        ALog.d("ArtworkItemCell", "costTime = ${System.currentTimeMillis() - st}")
    }

    /**
     * Fills the optional animated cover and the static cover. The animated view is hidden when the
     * experiment is off or the artwork has no animated image.
     */
    private fun bindCoverImage(artwork: Artwork?) {
        // 动态封面
        if (isAnimatedCoverEnabled) {
            itemView.findViewById<SimpleDraweeView>(R.id.cover_animated)?.apply {
                val image = artwork?.animateCover
                visibility = if (image != null) View.VISIBLE else View.GONE
                // The image listener is handed to the controller, so it can react to the animated
                // image's loading events. It is null when the controller is absent.
                setImage(image, ImageType.MIDDLE, "inspire_tab_record_animated") {
                    it.setControllerListener(animatedController?.imageListener)
                }
            }
        } else {
            itemView.findViewById<SimpleDraweeView>(R.id.cover_animated)?.gone()
        }

        // 封面图
        itemView.findViewById<SimpleDraweeView>(R.id.cover_image)?.apply {
            val image = artwork?.baseInfo?.coverImage
            // The ratio is written as "width:height". With an aspectRatio of 0.75, the string is
            // "0.75:1", so a 300 px wide cover is laid out 400 px tall. With no image, the default
            // is 0.75.
            val aspectRatio = image?.aspectRatio ?: 0.75f
            (layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = "$aspectRatio:1"
            val projectService = getService(SpProjectService::class)
            // The fourth argument is true when the project service reports a local build or the
            // blur-hash experiment is on. R.color.cover_placeholder is passed as the placeholder.
            setImage(
                image,
                ImageType.MIDDLE,
                "inspire_tab_record",
                projectService?.isLocal() == true || BlurHashExperiment.isBlurHashEnabled(),
                R.color.cover_placeholder,
            ) {
                // The artwork id, or 0 when there is none, is attached as caller context to the
                // image request.
                it.setCallerContext(artwork?.artworkId ?: 0L)
            }
        }
    }

    /**
     * Binds the avatar and name, and decides whether tapping the author opens their profile.
     */
    private fun bindAuthorInfo(artwork: Artwork?) {
        itemView.findViewById<SimpleDraweeView>(R.id.author_avatar)
            ?.setImage(artwork?.baseInfo?.creator?.avatar, ImageType.SMALL, "artwork_item_author_avatar")
        itemView.findViewById<TuxTextView>(R.id.author_name)?.text = artwork.creatorDisplayName

        // 当前主页作者本人的卡片不可点击头像
        val isProfileOwner = stateLazy.checkUidBeforeEnterProfile != null &&
            stateLazy.checkUidBeforeEnterProfile == artwork?.baseInfo?.creator?.userId
        // The author area is clickable only when the card's creator is not the owner of the
        // profile being viewed and is not an official account. Otherwise clicking is switched off
        // so a recycled view does not keep an old listener active.
        if (!isProfileOwner && !artwork.isOfficial) {
            itemView.findViewById<LinearLayout>(R.id.author_container)?.setThrottledClickListener {
                onProfileClicked()
            }
        } else {
            itemView.findViewById<LinearLayout>(R.id.author_container)?.isClickable = false
        }

        // The follow tag is shown only when the viewer already follows the creator and the list
        // config asks for follow emphasis. The early return skips the gone() below.
        if (artwork?.baseInfo?.creator?.relation?.isFollowing == true && stateLazy.emphasizeFollowOnItemCard) {
            itemView.findViewById<LinearLayout>(R.id.follow_tag)?.visible()
            return
        }
        itemView.findViewById<LinearLayout>(R.id.follow_tag)?.gone()
    }

    /**
     * Shows the exposure count text only when the list config enables it.
     */
    private fun bindBrowserCount(t: ArtworkItem) {
        if (stateLazy.showBrowser) {
            itemView.findViewById<LinearLayout>(R.id.browser_container)?.visible()
            itemView.findViewById<TuxTextView>(R.id.browser_count)?.apply {
                text = t.exposureCountText
            }
        } else {
            itemView.findViewById<LinearLayout>(R.id.browser_container)?.gone()
        }
    }

    private fun bindArtworkType(artwork: Artwork?) {
        // Resource id 0 means "no badge" and hides the icon. That covers a null artwork and an
        // artwork with neither badge.
        val resId = artwork?.let { artworkTypeIconRes(it) } ?: 0
        itemView.findViewById<AppCompatImageView>(R.id.artwork_type_icon)?.apply {
            visibility = if (resId == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            if (resId != 0) {
                setImageResource(resId)
            }
        }
    }

    /**
     * The caption is trimmed first, so leading or trailing newlines vanish. Inner newlines each
     * become one space, so "a\nb" shows as "a b". A null or blank caption hides the view.
     */
    private fun bindCaptionText(artwork: Artwork?) {
        val caption = artwork?.baseInfo?.caption?.trim()
        itemView.findViewById<TuxTextView>(R.id.caption)?.apply {
            text = Regex("\\n").replace(caption.orEmpty(), " ")
        }
        itemView.findViewById<TuxTextView>(R.id.caption)?.apply {
            visibility = if (caption.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Without reuse description, the view shows artworkIdText alone.
     */
    private fun bindDisplayText(t: ArtworkItem?) {
        val text = t?.artworkIdText.orEmpty()
        itemView.findViewById<TuxTextView>(R.id.display_text)?.apply {
            this.text = if (stateLazy.showReuseDesc) {
                // The same-count value only selects the plural form (for example one versus
                // other). The text formatted into that form is artworkIdText, not the count.
                val countText = itemView.context.resources.getQuantityString(
                    R.plurals.artwork_display_count,
                    t?.artwork.doSameCount2.toInt()
                )
                String.format(countText, text)
            } else {
                text
            }
        }
    }

    /**
     * Chooses the like icon from isLike. The count view stays visible in both branches, showing
     * the like count text when the count is above zero and the plain "like" label otherwise.
     */
    private fun bindLikeInfo(t: ArtworkItem) {
        val artwork = t.artwork
        if (artwork?.relationInfo?.isLike == true) {
            itemView.findViewById<ImageView>(R.id.like_icon)?.setImageResource(R.drawable.ic_like_selected)
        } else {
            itemView.findViewById<ImageView>(R.id.like_icon)?.setImageResource(R.drawable.ic_like_normal)
        }
        if ((artwork?.relationInfo?.likeCount ?: 0L) > 0L) {
            val likeText = t.likeCountText
            itemView.findViewById<TuxTextView>(R.id.like_count)?.visible()
            itemView.findViewById<TuxTextView>(R.id.like_count)?.text = likeText
        } else {
            itemView.findViewById<TuxTextView>(R.id.like_count)?.visible()
            itemView.findViewById<TuxTextView>(R.id.like_count)?.text =
                itemView.context.getString(R.string.like)
        }
        // Enlarges the tap area of the like row by 10 dp before its listener is set.
        itemView.findViewById<LinearLayout>(R.id.like_container)?.expandTouchArea(10.dp)
        itemView.findViewById<LinearLayout>(R.id.like_container)?.setThrottledClickListener {
            // The block id falls back to 1 when no item is bound.
            val params = MobJsonBuilder.artworkToJson(item?.blockId ?: 1L, artwork).apply {
                put("scene", "artwork_cover")
                // action_type is 0 when the bound artwork is already liked and 1 when it is not.
                put("action_type", if (artwork?.relationInfo?.isLike == true) 0 else 1)
                // The position is the item's index in the parent PowerList: -1 if it is absent, 0
                // if the parent is not a PowerList. With no bound item the value is null, and
                // JSONObject drops the key.
                put("search_artwork_position", item?.let { current ->
                    (itemView.parent as? PowerList)?.state?.items?.indexOf(current) ?: 0
                })
            }
            EventReporter.onEvent("click_artwork_like", params, context = itemView.context)
            // Hands the artwork id, or 0, to the list ability after the event is logged.
            AssemProviderUtils.getAbility(
                ProviderExtensions.findProviderScope(itemView),
                CommonFeedCardListAbility::class.java,
                null
            )?.applyCardId(artwork?.baseInfo?.artworkId ?: 0L)
            // The praise dialog is posted 100 ms after the click rather than run inside the click
            // handler.
            itemView.postDelayed({ showPraiseDialog() }, 100L)
        }
    }

    /**
     * hasTypeBadge wins when an artwork matches both checks, and 0 is returned when it matches
     * neither.
     */
    private fun artworkTypeIconRes(artwork: Artwork): Int {
        return if (artwork.hasTypeBadge()) {
            R.drawable.ic_artwork_type_badge
        } else if (artwork.hasAltTypeBadge()) {
            R.drawable.ic_artwork_alt_type_badge
        } else {
            0
        }
    }

    /**
     * The artwork is captured at bind time, so the background job works on the item this bind saw,
     * even if the cell is rebound before the job runs.
     */
    private fun loadArtworkExtra(artwork: Artwork?) {
        val capturedArtwork = artwork

        // Runs on the IO dispatcher in the cell's lifecycleScope through launchSafely.
        lifecycleScope.launchSafely(Dispatchers.IO) {
            ArtworkItemCellExtraLoader(capturedArtwork)
        }
    }

    /**
     * The topic row needs both a non-blank title on the first topic and showTopic in the list
     * config. A missing or empty topic list counts as no topic.
     */
    private fun bindTopicBlur(artwork: Artwork?) {
        val showTopic = artwork?.extraInfo?.topics?.getOrNull(0)?.title?.isNotBlank() == true &&
            stateLazy.showTopic

        if (showTopic) {
            itemView.findViewById<FrameLayout>(R.id.topic_container)?.visible()

            // 话题标题
            itemView.findViewById<TuxTextView>(R.id.topic_title)?.apply {
                text = artwork?.extraInfo?.topics?.getOrNull(0)?.title
            }

            // 话题图标
            itemView.findViewById<ImageView>(R.id.topic_icon)?.apply {
                setImageResource(R.drawable.ic_topic)
            }

            // 高斯模糊图
            val blurParam = RectF(0.1f, 0.1f, .5f, .2f)
            itemView.findViewById<BFBlurDraweeView>(R.id.topic_blur)?.apply {
                // Blur parameters are set on the view before the image is loaded, so the load uses
                // them.
                configParams(60, 3, reduceRatio = blurParam)
            }
            val image = artwork?.baseInfo?.coverImage
            // The blur is drawn from the card's own cover image URL.
            itemView.findViewById<BFBlurDraweeView>(R.id.topic_blur)
                ?.loadImage(image?.imageUrl, "ArtworkItemCell")
        } else {
            itemView.findViewById<FrameLayout>(R.id.topic_container)?.gone()
        }
    }

    /**
     * The status tag appears only on the current user's own private artwork, and only when the
     * list config shows approve status.
     */
    private fun bindLayoutVisibility(artwork: Artwork?) {
        val show = stateLazy.showApproveStatus && artwork.isCreatedByCurrentUser &&
            (artwork != null && artwork.isPrivate)
        if (show) {
            itemView.findViewById<LinearLayout>(R.id.cover_status_tag)?.visible()
        } else {
            itemView.findViewById<LinearLayout>(R.id.cover_status_tag)?.gone()
        }
    }

    /**
     * Taps reach onCellClicked by two paths: the whole-item click listener, and the gesture
     * detector on the two cover views.
     */
    private fun bindClickListeners() {
        itemView.setThrottledClickListener {
            itemView.onCellClicked()
        }

        val gestureDetector = GestureDetector(
            itemView.context,
            object : GestureDetector.SimpleOnGestureListener() {
                // Forwards long presses on the cover to the dislike flow, which has its own
                // conditions.
                override fun onLongPress(e: MotionEvent) {
                    itemView.onLongPressCell(e)
                }

                // A single tap is confirmed only once a double tap is ruled out, so cover taps
                // fire slightly later than taps on the rest of the card.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    itemView.onCellClicked()
                    return true
                }

            }
        )

        itemView.findViewById<SimpleDraweeView>(R.id.cover_image)?.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            // Returning true consumes every touch on the cover, so those touches never reach the
            // item's own click listener. The detector handles both tap and long press there.
            true
        }

        itemView.findViewById<SimpleDraweeView>(R.id.cover_animated)?.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }
    }

    /**
     * Detaches the animated-cover controller, then resets the cover outline for reuse.
     */
    override fun onUnbind() {
        super.onUnbind()
        animatedController?.onViewDetachedFromWindow()
        onViewRecycled()
    }

    private fun bindDebugButton(artwork: Artwork?) {
        // The debug button is set up only when AppInfoService reports a local build.
        if (getService(AppInfoService::class)?.isLocal == true) {
            itemView.findViewById<TuxTextView>(R.id.debug_button)?.apply {
                text = "\uD83D\uDE80"
                visible()
                // Enlarges the touch area by 12 dp on each side, then adds the press-scale effect.
                expandTouchArea(12.dp, 12.dp, 12.dp, 12.dp)
                setScaleOnTouch()
                setThrottledClickListener {
                    showDebugInfo(artwork)
                }
            }
        }
    }

    /** The view goes back to the pool (PowerAdapter's recycling is the cell's unbind). */
    private fun onViewRecycled() {
        // Reapplies a rounded outline to the animated cover, using the corner-radius dimension.
        itemView.findViewById<SimpleDraweeView>(R.id.cover_animated)?.let { s ->
            val radius = s.context.resources.getDimension(R.dimen.cover_corner_radius)
            s.clipOutline(object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // Width and height are read each time the outline is asked for, so the clip
                    // follows the view's current size, not its size at unbind.
                    outline.setRoundRect(0, 0, s.width, s.height, radius)
                }
            })
        }
    }
    ///////////// 事件处理 /////////////

    private fun View.onCellClicked() {
        // Nothing happens when no item is bound.
        val artwork = item ?: return
        // Clicks inside the throttle window for this context are logged and dropped.
        if (LifecycleThrottler.isThrottledFor(context)) {
            ButterflyLogger.info("ArtworkItemCell", "click cell interrupted: debounce")
            return
        }
        try {
            // Clicks are ignored unless the cell's lifecycle is at least RESUMED.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                return
            }
            // The cover view and the corner radius in pixels are passed along, so the list ability
            // can open the item starting from the cover.
            AssemProviderUtils.getAbility(
                ProviderExtensions.findProviderScope(itemView),
                CommonFeedCardListAbility::class.java,
                null
            )?.invokeItemOnClick(
                artwork,
                itemView.findViewById<SimpleDraweeView>(R.id.cover_image),
                itemView.context.resources.getDimensionPixelSize(R.dimen.cover_corner_radius).toFloat()
            )
        } catch (e: Throwable) {
            // Any error in the click path is reported to APM instead of being thrown.
            ApmErrorReporter.report(e)
        }
    }

    private fun onProfileClicked() {
        // Builds the profile-click event from the artwork and creator JSON merged together, plus
        // the profile scene from the config.
        val params = MobJsonBuilder.artworkToJson(item?.blockId ?: 1L, item?.artwork)
            .mergeJson(MobJsonBuilder.userInfoToJson(item?.artwork?.baseInfo?.creator))
            .apply {
                put("profile_scene", stateLazy.mobProfileScene)
                put("artwork_block_id", item?.blockId)
                put("target_user_id", item?.artwork?.baseInfo?.creator?.userId ?: 0L)
                var position = 0
                val items = (itemView.parent as? PowerList)?.state?.items
                if (items != null) {
                    // If the list is found but no item is bound, this return leaves
                    // onProfileClicked entirely, so no event is sent and no card id is applied.
                    position = items.indexOf(item ?: return)
                }
                put("search_artwork_position", position)
            }
        EventReporter.onEvent("click_profile", params, context = itemView.context)
        // Passes the creator's user id, possibly null, to the list ability.
        AssemProviderUtils.getAbility(
            ProviderExtensions.findProviderScope(itemView),
            CommonFeedCardListAbility::class.java,
            null
        )?.applyNullableCardId(item?.artwork?.baseInfo?.creator?.userId)
    }

    private fun View.onLongPressCell(event: MotionEvent) {
        // Long press is active only when the list config sets emphasizeFollowOnItemCard.
        if (!stateLazy.emphasizeFollowOnItemCard) {
            return
        }
        // Uses the groups of the FeedArtworkType feedback setting, minus inner-feed groups. With
        // no such setting or no remaining groups, the long press does nothing.
        val settings = FeedbackConfigManager.settings
            ?.firstOrNull { it.feedbackType == FeedbackType.FeedArtworkType }
            ?.groups
            ?.filter { it.groupType != FeedbackGroupType.FeedArtworkInnerFeedGroupType }
        if (settings.isNullOrEmpty()) {
            return
        }

        val coverView = itemView.findViewById<SimpleDraweeView>(R.id.cover_image) ?: return
        val viewRect = Rect()
        coverView.getGlobalVisibleRect(viewRect)
        // The long press is ignored when less than 24 dp of the cover is visible on screen.
        if (viewRect.height() < 24.dp) {
            return
        }

        // Stops the parent list from taking over the rest of this gesture, then gives haptic
        // feedback.
        parent?.requestDisallowInterceptTouchEvent(true)
        HapticHelper.performHapticFeedback()

        val locations = intArrayOf(0, 0)
        itemView.getLocationOnScreen(locations)
        // Screen position of the dialog's centre. With the item at screen x 40 and a 200 px cover,
        // centerX is 140. With the item top at 500 and a touch 80 px into the cover, centerY is
        // 580.
        val centerX = locations[0] + (coverView.width / 2)
        val centerY = locations[1] + event.y

        // The dialog opens only when the context resolves to a FragmentActivity.
        itemView.context.findFragmentActivity()?.supportFragmentManager?.let { fm ->
            DislikeDialog().apply {
                val bundle = Bundle()
                bundle.putInt("center_x", centerX)
                bundle.putInt("center_y", centerY.toInt())
                bundle.putLong("artwork_id", item?.artwork?.artworkId ?: 0L)
                bundle.putLong("artwork_author_uid", item?.artwork.creatorUserId)
                bundle.putString(
                    "artwork_tea_json",
                    MobJsonBuilder.artworkToJson(item?.blockId, item?.artwork).toString()
                )
                arguments = bundle
                show(fm, "DislikeDialog")
            }
        }
    }

    private fun showPraiseDialog() {
        val service = getService(IPraiseService::class) ?: return
        val uid = AccountManager.getUserIdentifier()
        // A missing or non-numeric user id is passed as 0.
        service.tryShowPraiseDialog(uid?.toLongOrNull() ?: 0L, 100L, "")
    }

    private fun View.showDebugInfo(artwork: Artwork?) {
        val anchorView = this
        // An empty or absent debug string shows a toast and stops.
        val debugInfo = artwork?.debugInfo
        if (debugInfo.isNullOrEmpty()) {
            ToastHelper.show("Debug信息为空")
            return
        }
        try {
            val pw = PopupWindow()
            val jsonObject = JSONObject(debugInfo)
            var text = ""
            val keys = jsonObject.keys()
            // Each top-level JSON key becomes one line of "key：value", in the order the iterator
            // returns the keys.
            while (keys.hasNext()) {
                val key = keys.next()
                val value = jsonObject.optString(key)
                text += "$key：$value\n"
            }
            val layout = LayoutInflater.from(itemView.context).inflate(R.layout.popup_debug_info, null)
            layout.findViewById<TuxTextView>(R.id.debug_info_text)!!.text = text
            // A long press on the text copies the whole text to the clipboard and confirms with a
            // toast.
            layout.findViewById<TuxTextView>(R.id.debug_info_text)!!.setOnLongClickListener {
                ClipboardHelper().setClipboardText(itemView.context, text, text)
                ToastHelper.show("已复制到剪贴板")
                true
            }
            layout.findViewById<ImageView>(R.id.close)!!.expandTouchArea(12.dp, 12.dp, 12.dp, 12.dp)
            layout.findViewById<ImageView>(R.id.close)!!.setThrottledClickListener {
                pw.dismiss()
            }

            pw.contentView = layout
            pw.width = FrameLayout.LayoutParams.WRAP_CONTENT
            pw.height = FrameLayout.LayoutParams.WRAP_CONTENT
            // Makes the popup focusable and outside-touchable before showing it below the debug
            // button.
            pw.isFocusable = true
            pw.isOutsideTouchable = true
            pw.showAsDropDown(anchorView)
        } catch (error: Exception) {
            ToastHelper.show("Debug信息不合法")
        }
    }

    companion object
}
