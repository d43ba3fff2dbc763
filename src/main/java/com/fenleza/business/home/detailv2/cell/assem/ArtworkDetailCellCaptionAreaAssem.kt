package com.fenleza.business.home.detailv2.cell.assem

import android.animation.Animator
import android.animation.ValueAnimator
import android.text.Layout
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import butterfly.api.common.artwork.kotlin.CoCreator
import butterfly.api.common.topic.kotlin.Topic

import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellCaptionAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellResourceVPAreaAbility
import com.fenleza.business.home.detailv2.cell.utils.ArtworkCellLayoutUtils
import com.fenleza.business.home.detailv2.cell.view.ArtworkDetailCaptionScrollView
import com.fenleza.business.home.detailv2.list.ability.IArtworkDetailListAbility
import com.fenleza.business.home.detailv2.mob.ArtworkDetailReporter
import com.fenleza.resource.ResourceStrings
import com.fenleza.fly.roma.PublishActivitySchemaModel
import com.fenleza.fly.roma.TopicDetailModel
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.fenleza.middleware.account.AccountManager
import com.bytedance.assem.arch.reused.ItemCollector
import com.bytedance.assem.arch.reused.ReusedUIContentAssem
import com.bytedance.assem.arch.reused.getProxyItem
import com.bytedance.assem.arch.reused.getProxyPosition
import com.bytedance.assem.provider.AbilityComponent
import com.bytedance.assem.provider.AbilityProvider
import com.bytedance.assem.provider.getAbility
import com.bytedance.assem.provider.abilityProvider
import com.bytedance.assem.provider.AssemProviderUtils
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.route2.routeModelWithOptions
import com.bytedance.tux.input.TuxTextLayoutView
import com.bytedance.tux.input.TuxTextView

import kotlin.math.min

/**
 * Caption area of an artwork detail cell that draws a full or a shortened text layout and animates
 * between them when the caption is tapped. Whether a caption is expanded is kept as an offset per
 * artwork id, so the state survives when the cell is reused.
 */
class ArtworkDetailCellCaptionAreaAssem :
    ReusedUIContentAssem<ArtworkDetailCellCaptionAreaAssem>(),
    IArtworkDetailCellCaptionAreaAbility,
    ItemCollector<ArtworkItem>, AbilityProvider {

    // Caches view lookups by id
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val parentContainer by lazy {
        abilityProvider().getAbility(IArtworkDetailCellAbility::class.java, null)?.container
    }

    /**
     * Evaluated once per instance. If the list ability is absent, a private map is used, so the
     * offsets are then not shared with the list.
     */
    private val scrollOffsetMap by lazy {
        abilityProvider().getAbility(IArtworkDetailListAbility::class.java, null)?.positionMap
            ?: LinkedHashMap()
    }

    private val currentIndex: MutableMap<Long, Int>
        get() = scrollOffsetMap

    /**
     * Saved offset for the bound artwork, or 0 if none is stored. A value above 0 means the
     * caption is expanded, and every toggle decision here reads it.
     */
    private val videoView: Int
        get() {
            return currentIndex[getProxyItem<ArtworkItem>().artwork?.artworkId ?: 0L] ?: 0
        }

    /**
     * The full layout and the shortened layout both come from bindCaptionLayout. A null
     * shortLayout means the text fits and cannot be toggled.
     */
    private var fullLayout: Layout? = null
    private var shortLayout: Layout? = null

    /**
     * The layout currently on screen. playExpandAnim compares it with fullLayout by identity to
     * pick the direction of the animation.
     */
    private var currentLayout: Layout? = null

    private var resourceReady = false


    /**
     * The label names the action available from the current state, so an expanded caption shows
     * the collapse text.
     */
    private val expandHintText: String
        get() {
            return if (videoView > 0) {
                ResourceStrings.getString2(HomeResources.StringIds.caption_collapse) ?: ""
            } else {
                ResourceStrings.getString2(HomeResources.StringIds.caption_expand) ?: ""
            }
        }

    private var expandAnimator: Animator? = null

    /**
     * Reports the saved offset rather than a measured height. After a finished expand it equals
     * small spacing plus the visible height minus the short layout height, and after a collapse it
     * is 0.
     */
    override fun getCaptionHeight(): Int = videoView

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewCached(id: Int): T? {
        // Only successful lookups are cached, so a missing id is searched again on the next call.
        // The cast is unchecked, so the requested type must match the inflated view.
        var view = viewCache[id]
        if (view == null) {
            view = containerView.findViewById<View>(id) ?: return null
            viewCache[id] = view
        }
        return view as T
    }

    override fun onViewCreated(view: View) {
        // The mask is a fifth of the large spacing, for example 200 gives 40.
        findViewCached<View>(HomeResources.ViewIds.caption_mask)?.setViewHeight((ArtworkCellLayoutUtils.getLargeSpacing() * 0.2f).toInt())

        // Both areas start hidden; updateOwnerVisibility shows the right one once an item is
        // bound.
        findViewCached<ConstraintLayout>(HomeResources.ViewIds.add_caption_layout)?.gone()

        findViewCached<ConstraintLayout>(HomeResources.ViewIds.add_caption_layout)?.setDebouncedClickListener {
            ArtworkDetailReporter.reportCaptionEdit(hostContext(), "2")
            openPublishPage(getProxyItem())
        }

        findViewCached<RelativeLayout>(HomeResources.ViewIds.caption_container)?.gone()

        findViewCached<TuxTextLayoutView>(HomeResources.ViewIds.caption_area_layout)?.setIgnoreScroll(true)

        findViewCached<TuxTextLayoutView>(HomeResources.ViewIds.caption_area_layout)?.setDebouncedClickListener {
            // Passing videoView <= 0 turns each tap into a toggle: an expand request when
            // collapsed, a collapse request when expanded.
            playExpandAnim(videoView <= 0)
        }

        findViewCached<TuxTextView>(HomeResources.ViewIds.caption_expand_button)?.setDebouncedClickListener {
            playExpandAnim(videoView <= 0)
        }
    }

    /**
     * Bind entry for a reused cell; all visibility and caption state is recomputed from the item
     * each time.
     */
    override fun add2(item: ArtworkItem) {
        Log.d("ArtworkDetailCellCaptionAreaAssem", "onBind: ${getProxyPosition()}")
        updateOwnerVisibility(item)
    }

    override fun setBottomVisible(visible: Boolean) {
        if (visible) {
            containerView.visible()
        } else {
            containerView.invisible()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AssemProviderUtils.clearProvider(this)
    }

    // Matches the single ability this assem provides by the key's hash
    override fun getProvider(key: String): AbilityComponent? {
        // Only a key whose hash equals this fixed value resolves to this assem; every other key
        // gets null.
        if (key.hashCode() != 267988717) return null
        return this
    }

    /**
     * 应用文本内容
     */
    private fun applyTextLayout(layout: Layout?) {
        // A null layout leaves the views unchanged, which covers a missing full layout in
        // bindCaptionLayout.
        if (layout == null) return
        currentLayout = layout
        // The viewport is capped at the large spacing, so longer text scrolls inside it. For
        // example, a 300 px layout with 200 spacing gets a 200 px viewport.
        findViewCached<ArtworkDetailCaptionScrollView>(HomeResources.ViewIds.caption_scroll_view)
            ?.setViewHeight(min(layout.height, ArtworkCellLayoutUtils.getLargeSpacing()))
        findViewCached<TuxTextLayoutView>(HomeResources.ViewIds.caption_area_layout)?.setTextLayout(layout)

        // The mask appears only when the text overflows the capped viewport.
        if (layout.height > ArtworkCellLayoutUtils.getLargeSpacing()) {
            findViewCached<View>(HomeResources.ViewIds.caption_mask)?.visible()
        } else {
            findViewCached<View>(HomeResources.ViewIds.caption_mask)?.gone()
        }

        // The button's rules change with the state: it sits below the viewport when expanded and
        // aligns to the viewport bottom when collapsed.
        if (shortLayout != null) {
            findViewCached<TuxTextView>(HomeResources.ViewIds.caption_expand_button)?.visible()
            findViewCached<TuxTextView>(HomeResources.ViewIds.caption_expand_button)?.apply {
                text = expandHintText
                if (videoView > 0) {
                    (layoutParams as? RelativeLayout.LayoutParams)?.removeRule(RelativeLayout.ALIGN_BOTTOM)
                    (layoutParams as? RelativeLayout.LayoutParams)?.addRule(
                        RelativeLayout.BELOW,
                        HomeResources.ViewIds.caption_scroll_view
                    )
                } else {
                    (layoutParams as? RelativeLayout.LayoutParams)?.removeRule(RelativeLayout.BELOW)
                    (layoutParams as? RelativeLayout.LayoutParams)?.addRule(
                        RelativeLayout.ALIGN_BOTTOM,
                        HomeResources.ViewIds.caption_scroll_view
                    )
                }
                // Reassign so the rule change takes effect
                layoutParams = layoutParams as? RelativeLayout.LayoutParams
            }
        } else {
            findViewCached<TuxTextView>(HomeResources.ViewIds.caption_expand_button)?.gone()
        }
    }

    private fun openTopic(topic: Topic) {
        // If the login dialog was shown, navigation is skipped.
        if (LoginInterceptor.showLoginDialog(hostContext())) return
        TopicDetailModel.openTopicDetail(topic, hostContext())
    }

    /**
     * Stores the offset under the current artwork id, or 0L when the artwork is null.
     */
    private fun putSavedScrollOffset(offset: Int) {
        currentIndex[getProxyItem<ArtworkItem>().artwork?.artworkId ?: 0L] = offset
    }

    /**
     * 展开/收起动画
     * @param expand 是否为展开动画
     */
    private fun playExpandAnim(expand: Boolean) {
        //只响应当前状态
        if ((videoView > 0) == expand) return

        /**
         * 动画执行过程中不作处理
         */
        if (expandAnimator?.isStarted == true) return

        // Without both layouts there is nothing to toggle, so the call does nothing.
        val full = fullLayout ?: return
        val ellipsizeLayout = shortLayout ?: return
        val isFull = full == currentLayout

        val fromLayout = if (isFull) full else ellipsizeLayout
        val toLayout = if (isFull) ellipsizeLayout else full

        // Both ends of the animation are clamped like the viewport in applyTextLayout, so the
        // animation never grows past the large spacing.
        val fromHeight = min(fromLayout.height, ArtworkCellLayoutUtils.getLargeSpacing())
        val toHeight = min(toLayout.height, ArtworkCellLayoutUtils.getLargeSpacing())

        // Small spacing is added only when expanding, so the offset ends positive. Example: short
        // 60, full 300, large 200, small 10. Expanding goes 10+60-60=10 at start and 10+200-60=150
        // at end. Collapsing goes 0+200-60=140 down to 0+60-60=0.
        val deltaH = if (isFull) 0 else ArtworkCellLayoutUtils.getSmallSpacing()

        expandAnimator?.cancel()
        // Each frame resizes the viewport and passes the same offset formula to the resource
        // pager, so the two move together.
        expandAnimator = ValueAnimator.ofInt(fromHeight, toHeight).apply {
            addUpdateListener {
                val height = it.animatedValue as Int
                findViewCached<ArtworkDetailCaptionScrollView>(HomeResources.ViewIds.caption_scroll_view)?.setViewHeight(height)
                this@ArtworkDetailCellCaptionAreaAssem.abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null)?.setPageCount(deltaH + height - ellipsizeLayout.height)
            }
            // At start the from layout stays visible while the viewport changes. The offset is
            // saved first, because applyTextLayout reads it to place and label the button.
            doOnStart {
                val scrollPos = deltaH + fromHeight - ellipsizeLayout.height
                putSavedScrollOffset(scrollPos)
                applyTextLayout(fromLayout)
                notifyExpandedChange(true)
                this@ArtworkDetailCellCaptionAreaAssem.abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null)?.setPageCount(scrollPos)
            }
            // At end the target layout is swapped in after the offset is saved, so the button
            // reflects the new state before interactivity is restored.
            doOnEnd {
                val scrollPos = deltaH + toHeight - ellipsizeLayout.height
                putSavedScrollOffset(scrollPos)
                applyTextLayout(toLayout)
                this@ArtworkDetailCellCaptionAreaAssem.abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null)?.setPageCount(scrollPos)
                notifyExpandedChange(false)
            }
            // Expanding takes 150 ms and collapsing takes 100 ms.
            duration = if (expand) 150 else 100
            interpolator = LinearInterpolator()
            start()
        }
        // The fold report gets true when expanding (the current layout was not full) and false
        // when collapsing.
        ArtworkDetailReporter.reportCaptionFold(hostContext(), !isFull)
    }

    private fun updateOwnerVisibility(item: ArtworkItem) {
        // For an empty artwork, only its creator sees the add-caption prompt. For anyone else the
        // whole area is removed from layout, not just made invisible.
        if (ArtworkCellLayoutUtils.isEmptyArtwork(item.artwork)) {
            if (item.artwork?.baseInfo?.creator?.userId == AccountManager.getUserId()) {
                containerView.visible()
                findViewCached<RelativeLayout>(HomeResources.ViewIds.caption_container)?.gone()
                findViewCached<ConstraintLayout>(HomeResources.ViewIds.add_caption_layout)?.visible()
            } else {
                containerView.gone()
                findViewCached<RelativeLayout>(HomeResources.ViewIds.caption_container)?.gone()
                findViewCached<ConstraintLayout>(HomeResources.ViewIds.add_caption_layout)?.gone()
            }
        } else {
            containerView.visible()
            findViewCached<ConstraintLayout>(HomeResources.ViewIds.add_caption_layout)?.gone()
            findViewCached<RelativeLayout>(HomeResources.ViewIds.caption_container)?.visible()
            bindCaptionLayout(item)
        }
    }

    /**
     * Layouts are built with the saved state, so a reused cell reopens expanded when its artwork's
     * offset is above 0.
     */
    private fun bindCaptionLayout(item: ArtworkItem) {
        val layouts = ArtworkCellLayoutUtils.layoutCaption(
            findViewCached<TuxTextView>(HomeResources.ViewIds.caption_expand_button),
            item.artwork,
            videoView > 0
        ) { data ->
            if (data is Topic) {
                openTopic(data)
            }
            if (data is List<*>) {
                val client = data.filterIsInstance<CoCreator>()
                    .firstOrNull()
                    ?: return@layoutCaption
                ArtworkDetailReporter.reportProfileClick(
                    hostContext(),
                    "artwork_cocreator_mention",
                    client.userId,
                    item.artwork
                )
                UserHomePageSchemeModel(
                    client.userId.toString()
                ).routeModel(hostContext())
            }
        }
        fullLayout = layouts.first
        shortLayout = layouts.second
        // When collapsed, the full layout is used if no short one exists, that is, when the text
        // needs no toggle.
        currentLayout = if (videoView > 0) {
            fullLayout
        } else {
            shortLayout ?: fullLayout
        }
        applyTextLayout(currentLayout)
    }

    private fun openPublishPage(item: ArtworkItem) {
        // If the login dialog was shown, the publish page is not opened.
        if (LoginInterceptor.showLoginDialog(hostContext())) return
        PublishActivitySchemaModel(
            PublishActivitySchemaModel.EnterType.ArtworkDetail,
            artwork = item.artwork
        ).routeModelWithOptions(containerView.context)
    }

    private fun notifyExpandedChange(isExpanded: Boolean) {
        //等resourceReady后再通知
        if (!resourceReady) return
        // Interactivity is disabled when an animation starts and enabled again when it ends, but
        // only once resourceReady is true.
        abilityProvider().getAbility(IArtworkDetailCellAbility::class.java, null)?.setInteractive(isExpanded)
    }
}
