/*
 * Fills the creator row of an artwork detail cell: avatar, display name, and then either a
 * relative publish time (when the logged-in account is the creator) or a follow area with an icon
 * and a relationship label. Items arrive through add2, which hands them to bindArtwork.
 * bindArtwork records currentItem and calls bindCreator for creators who are neither the viewer
 * nor official. Child views are looked up through findChildView, which caches them by id in
 * viewCache. A follow tap sets clickPending. A later bind that sees the creator as followed then
 * waits three seconds before hideIfOwner hides the follow area, and only if currentItem still has
 * that creator.
 */
package com.fenleza.business.home.detailv2.cell.assem

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import butterfly.api.common.user.kotlin.UserInfo
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.detailv2.ArtworkDetailFragment
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellUserAreaAbility
import com.fenleza.business.home.detailv2.cell.utils.ArtworkCellLayoutUtils
import com.fenleza.business.home.detailv2.mob.ArtworkDetailReporter
import com.fenleza.middleware.account.AccountManager
import com.fenleza.resource.ResourceStrings
import com.bytedance.assem.arch.reused.ItemCollector
import com.bytedance.assem.arch.reused.ReusedUIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.imageviewer.loadImageWithSize
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.flow.butterfly.utils.HapticHelper
import com.bytedance.flow.butterfly.utils.getCreatorDisplayName
import com.bytedance.flow.butterfly.utils.isFollowed
import com.bytedance.flow.butterfly.utils.isFollowing
import com.bytedance.flow.butterfly.utils.isMutual
import com.bytedance.flow.butterfly.utils.isOfficial
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView

class ArtworkDetailCellUserAreaAssem : ReusedUIContentAssem<ArtworkDetailCellUserAreaAssem>(),
    IArtworkDetailCellUserAreaAbility, ItemCollector<ArtworkItem> {

    init {
        MethodCollector.i(9116)
        MethodCollector.o(9116)
    }
    
    /**
     * Filled only by findChildView. Nothing in this class removes entries, so each id keeps
     * resolving to the first view found for it.
     */
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Set by a follow tap and cleared by hideIfOwner. While it is true, a bind that sees the
     * creator as followed delays hiding the follow area instead of hiding it at once.
     */
    private var clickPending: Boolean = false
    /**
     * The item most recently given to bindArtwork, read by the delayed check in bindCreator.
     */
    private var currentItem: ArtworkItem? = null
    
    override fun onViewCreated(view: View) {
        MethodCollector.i(9133)
        // The root view's height is fixed to the shared top margin from ArtworkCellLayoutUtils.
        view.setViewHeight(ArtworkCellLayoutUtils.getTopMargin())
        MethodCollector.o(9133)
    }
    
    /**
     * ItemCollector entry point: each added item rebinds the whole row.
     */
    override fun add2(artworkItem: ArtworkItem) {
        MethodCollector.i(9167)
        this.bindArtwork(artworkItem)
        MethodCollector.o(9167)
    }

    override fun setBottomVisible(visible: Boolean) {
        MethodCollector.i(9240)
        if (visible) {
            containerView.visible()
        } else {
            // Invisible rather than gone, so the row keeps its layout space while hidden.
            containerView.invisible()
        }
        MethodCollector.o(9240)
    }

    override fun beforeCreate() {
        MethodCollector.i(9188)
        super.beforeCreate()
        // Registered before creation; the click handlers below look up the hosting fragment
        // through AssemProviderUtils.getFragment(this).
        AssemProviderUtils.registerProvider(this)
        MethodCollector.o(9188)
    }

    private fun bindArtwork(artworkItem: ArtworkItem?) {
        MethodCollector.i(9295)
        // Assigned before the null check, so a null item clears currentItem. A pending hideIfOwner
        // then compares its id (say 42) against null and leaves the follow area alone.
        currentItem = artworkItem
        if (artworkItem == null) {
            // The early return closes the matching MethodCollector call so every i has its o.
            MethodCollector.o(9295)
            return
        }

        val userAvatar = findChildView(HomeResources.ViewIds.creatorAvatar) as? SimpleDraweeView
        userAvatar?.let {
            val url = artworkItem.artwork?.baseInfo?.creator?.avatar
            it.loadImageWithSize(url)
            it.setMargins(DimensionUtils.dpToPx(8))
            // Taps on official creators do nothing. Otherwise the parent ArtworkDetailFragment
            // gets handleBackPressed, and the profile click is reported only when that returns
            // true, with userId falling back to 0.
            it.setDebouncedClickListener {
                if (!artworkItem.artwork.isOfficial()) {
                    val fragment = AssemProviderUtils.getFragment(this)
                    val parentFragment = fragment?.parentFragment as? ArtworkDetailFragment
                    if (parentFragment?.handleBackPressed() == true) {
                        ArtworkDetailReporter.reportProfileClick(
                            context = it.context, 
                            profileScene = "browse_nickname",
                            userId = artworkItem.artwork?.baseInfo?.creator?.userId ?: 0L,
                            artwork = artworkItem.artwork
                        )
                    }
                }
            }
        }

        val userName = findChildView(HomeResources.ViewIds.creatorName) as? TuxTextView
        userName?.let {
            it.text = artworkItem.artwork?.getCreatorDisplayName()
            it.requestLayout()
            it.setMargins(DimensionUtils.dpToPx(8))
            // Same handling as the avatar tap, including the same profile scene string.
            it.setDebouncedClickListener {
                if (!artworkItem.artwork.isOfficial()) {
                    val fragment = AssemProviderUtils.getFragment(this)
                    val parentFragment = fragment?.parentFragment as? ArtworkDetailFragment
                    if (parentFragment?.handleBackPressed() == true) {
                        ArtworkDetailReporter.reportProfileClick(
                            context = it.context, 
                            profileScene = "browse_nickname",
                            userId = artworkItem.artwork?.baseInfo?.creator?.userId ?: 0L,
                            artwork = artworkItem.artwork
                        )
                    }
                }
            }
        }

        // The logged-in account's own artwork shows the publish time and no follow area.
        val isOwner = artworkItem.artwork?.baseInfo?.creator?.userId == AccountManager.getUserId()
        if (isOwner) {
            (findChildView(HomeResources.ViewIds.followArea) as? LinearLayout)?.gone()
            val publishTimeView = findChildView(HomeResources.ViewIds.publishTime) as? TuxTextView
            publishTimeView?.visible()
            // A middle-dot prefix followed by the relative time; a missing publishTime is
            // formatted as 0.
            publishTimeView?.text = "\u00B7 ${DateTimeUtils.formatRelativeTime(artworkItem.artwork?.baseInfo?.publishTime ?: 0L)}"
        } else {
            // 时间们
            val publishTimeView = findChildView(HomeResources.ViewIds.publishTime) as? TuxTextView
            // The publish time is shown only on the owner's artwork.
            publishTimeView?.gone()
            // 作者信息
            val creatorArea = findChildView(HomeResources.ViewIds.followArea) as? LinearLayout
            creatorArea?.let {
                // Official creators get no follow area at all, so bindCreator is skipped for them.
                val isOfficial = artworkItem.artwork.isOfficial()
                if (isOfficial) {
                    it.gone()
                }else {
                    it.visible()
                    this.bindCreator(artworkItem)
                }
            }
        }
        MethodCollector.o(9295)
    }

    private fun bindCreator(artworkItem: ArtworkItem?) {
        MethodCollector.i(9319)
        if (artworkItem == null) {
            MethodCollector.o(9319)
            return
        }

        val creator = artworkItem.artwork?.baseInfo?.creator
        // A null creator counts as not followed, so the add icon stays visible.
        val isCreatorFollowing = creator?.isFollowing() == true

        (findChildView(HomeResources.ViewIds.followIcon) as? ImageView)?.let { addIcon ->
            if (isCreatorFollowing) {
                addIcon.gone()
            } else {
                addIcon.visible()
            }
        }

        (findChildView(HomeResources.ViewIds.followText) as? TuxTextView)?.let { textView ->
            textView.text = getCreatorLabel(artworkItem.artwork?.baseInfo?.creator)
        }

        (findChildView(HomeResources.ViewIds.followArea) as? LinearLayout)?.let {
            // The listener captures isCreatorFollowing from this bind, so tapping an
            // already-followed creator does nothing until a later bind changes it.
            it.setDebouncedClickListener {
                HapticHelper.performHapticFeedback()
                // When this returns true, the tap ends without following or reporting.
                if (LoginInterceptor.showLoginDialog(context = hostContext())) {
                    return@setDebouncedClickListener
                }
                if (!isCreatorFollowing) {
                    clickPending = true
                    // The creator id falls back to 0 when missing.
                    FollowUserHelper.doFollow(
                        FollowUserStatus(
                            userId = artworkItem.artwork?.baseInfo?.creator?.userId ?: 0L,
                            isFollow = true
                        )
                    )
                    ArtworkDetailReporter.reportFollow(
                        context = hostContext(),
                        isFollowed = true,
                        artwork = artworkItem.artwork
                    )
                }
            }
        }

        // Example: a tap sets clickPending, and the next bind sees the creator as followed. The
        // area stays visible for 3000 ms, then hideIfOwner hides it only if currentItem still has
        // that creator. Without a pending tap it is hidden immediately.
        if (isCreatorFollowing) {
            if (clickPending) {
                val targetUserId = artworkItem.artwork?.baseInfo?.creator?.userId ?: 0L
                (findChildView(HomeResources.ViewIds.followArea) as? LinearLayout)?.postDelayed({
                    hideIfOwner(targetUserId, currentItem)
                }, 3000L)
            } else {
                (findChildView(HomeResources.ViewIds.followArea) as? LinearLayout)?.gone()
            }
        }
        MethodCollector.o(9319)
    }

    private fun hideIfOwner(targetUserId: Long, artworkItem: ArtworkItem?) {
        MethodCollector.i(9675)
        // Cleared whether or not the area is hidden, so only one delayed hide follows each tap.
        clickPending = false
        // Guards against the cell having been rebound to a different creator during the delay.
        if (targetUserId == artworkItem?.artwork?.baseInfo?.creator?.userId) {
            (findChildView(HomeResources.ViewIds.followArea) as? LinearLayout)?.gone()
        }
        MethodCollector.o(9675)
    }

    /**
     * 获取创作者标签显示文本
     */
    private fun getCreatorLabel(creator: UserInfo?): String {
        MethodCollector.i(9363)
        // Checked in order, so a mutual relation shows the mutual label even though the later
        // checks might also hold. Any missing string becomes an empty label.
        val result = when {
            creator.isMutual() -> ResourceStrings.getString(HomeResources.StringIds.mutualLabel) ?: ""
            creator.isFollowed() -> ResourceStrings.getString(HomeResources.StringIds.followedLabel) ?: ""
            creator.isFollowing() -> ResourceStrings.getString(HomeResources.StringIds.followingLabel) ?: ""
            else -> ResourceStrings.getString(HomeResources.StringIds.followLabel) ?: ""
        }
        MethodCollector.o(9363)
        return result
    }

    /**
     * Only non-null results are cached, so a missing id is searched again on every call. With no
     * containerView the result is null.
     */
    fun findChildView(resId: Int): View? {
        MethodCollector.i(9615)
        var view = viewCache[resId]
        if (view == null) {
            view = containerView?.findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        MethodCollector.o(9615)
        return view
    }

    override fun contains(artworkItem: ArtworkItem): Boolean {
        MethodCollector.i(9398)
        // The qualified super call selects ItemCollector's implementation of contains; remove,
        // finish and start below delegate the same way.
        val contains = super<ItemCollector>.contains(artworkItem)
        MethodCollector.o(9398)
        return contains
    }

    override fun remove(artworkItem: ArtworkItem) {
        MethodCollector.i(9452)
        super<ItemCollector>.remove(artworkItem)
        MethodCollector.o(9452)
    }

    override fun finish() {
        MethodCollector.i(9507)
        super<ItemCollector>.finish()
        MethodCollector.o(9507)
    }

    override fun start() {
        MethodCollector.i(9555)
        super<ItemCollector>.start()
        MethodCollector.o(9555)
    }
}
