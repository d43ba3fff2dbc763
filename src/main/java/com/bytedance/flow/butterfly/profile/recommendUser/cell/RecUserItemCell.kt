/*
 * Renders one recommended-user card. On creation it looks up a list ability from the parent's
 * provider scope and adapts the layout for vertical lists. On bind it loads the cover, avatar and
 * name, and styles the follow button from the relation state. Steps that need measured sizes, the
 * cover blur and the explanation fitting, are posted so they run after layout. Close, follow and
 * card clicks go to the ability and are reported through RecUserMobUtils.
 */
package com.bytedance.flow.butterfly.profile.recommendUser.cell

import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.e.a.a.d_2
import com.bytedance.provider.ProviderExtensions
import com.bytedance.flow.butterfly.extensions.expandTouchArea
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.loadImageWithSize
import com.bytedance.flow.butterfly.imageviewer.loadMiddleImage
import com.bytedance.flow.butterfly.imageviewer.resolveColorAttr
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.profile.recommendUser.RecUserMobUtils
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.utils.getSmallImageUrl
import com.bytedance.flow.butterfly.utils.isFollowed
import com.bytedance.flow.butterfly.utils.isFollowing
import com.bytedance.flow.butterfly.utils.isMutual
import com.bytedance.flow.butterfly.widget.blur.BFBlurDraweeView
import com.bytedance.flow.butterfly.widget.blur.PixelFadeFilter
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.tux.input.TuxTextView
import com.fenleza.resource.ResourceStrings
import com.facebook.drawee.view.SimpleDraweeView

class RecUserItemCell : PowerCell<RecUserItem>() {
    /**
     * Set once per item view in createItemView and read by every bind and click handler. When it
     * is null, layout tweaks and ability calls are skipped, but click reports are still sent.
     */
    private var listAbility: RecUserListAbility? = null

    override fun getLayoutId(): Int = R.layout.item_rec_user

    override fun createItemView(parent: ViewGroup): View {
        // The parent's tag is passed as the key only if it is a String; otherwise null is passed.
        listAbility = AssemProviderUtils.getAbility(
            ProviderExtensions.findScope(parent),
            RecUserListAbility::class.java,
            parent.tag as? String
        )
        val view = super.createItemView(parent)
        // Vertical list: full-width cards with smaller text styles
        listAbility?.profileState?.isHorizontal?.takeIf { !it }?.let {
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                bottomMargin = DimensionUtils.dpToPx(8)
            }
            view.findViewById<TuxTextView>(R.id.relation_desc)?.setTuxFont(1135)
            view.findViewById<TuxTextView>(R.id.user_name)?.setTuxFont(1135)
            view.findViewById<TuxTextView>(R.id.follow_button)?.apply {
                setPadding(0, DimensionUtils.dpToPx(8), 0, DimensionUtils.dpToPx(8))
            }?.setTuxFont(1115)
        }
        // This only shows the close button; nothing here hides it when enableDeleteCell is false.
        listAbility?.profileState?.takeIf { it.enableDeleteCell }?.let {
            view.findViewById<ImageView>(R.id.close)?.visible()
        }
        return view
    }

    override fun bindCell(item: RecUserItem) {
        super.bindCell(item)
        val recommendUserInfo = item.relationRecInfo?.recommendUserInfo
        itemView.findViewById<SimpleDraweeView>(R.id.cover)?.loadMiddleImage(item.relationRecInfo?.coverImage, "rec_user_item_cover")
        // Posted so that cover_blur and itemView already have their laid-out heights, which the
        // blur region is computed from.
        itemView.post {
            RecUserItemCell.applyCoverBlur(this, item)
        }
        itemView.findViewById<ImageView>(R.id.close)?.let { closeView ->
            closeView.setOnClickListener {
                // Views without an id skip the repeated-click check
                if (closeView.id == View.NO_ID || d_2.a(closeView)) {
                    // Hands the closed item to the ability, which decides what happens to the
                    // list.
                    listAbility?.setListObserver(item)
                    RecUserMobUtils.reportCloseRelatedUser(itemView.context, item)
                }
            }
        }
        itemView.findViewById<SimpleDraweeView>(R.id.avatar)?.loadImageWithSize(recommendUserInfo?.avatar, sceneTag = "rec_user_item_avatar")
        itemView.findViewById<TuxTextView>(R.id.user_name)?.text = recommendUserInfo?.screenName
        // Posted so relation_desc has a measured width before the explanation is fitted.
        itemView.post {
            RecUserItemCell.bindTitle(this, item)
        }
        itemView.findViewById<TuxTextView>(R.id.follow_button)?.apply {
            setScaleOnTouch()
            expandTouchArea(DimensionUtils.dpToPx(12), DimensionUtils.dpToPx(12), DimensionUtils.dpToPx(10), DimensionUtils.dpToPx(12))
            val followStateText: String
            val color: Int
            val bg: Int
            // Order matters: a mutual user matches the first branch before the following check.
            // "Follow back" applies only when the user is followed but not following.
            when {
                recommendUserInfo.isMutual() -> {
                    followStateText = context.getString(R.string.rec_user_mutual)
                    color = R.attr.follow_text_color_following
                    bg = R.drawable.bg_follow_button_following
                }
                recommendUserInfo.isFollowing() -> {
                    followStateText = ResourceStrings.getString2(R.string.rec_user_following)
                    color = R.attr.follow_text_color_following
                    bg = R.drawable.bg_follow_button_following
                }
                recommendUserInfo.isFollowed() -> {
                    followStateText = ResourceStrings.getString2(R.string.rec_user_follow_back)
                    color = R.attr.follow_text_color_normal
                    bg = R.drawable.bg_follow_button_normal
                }
                else -> {
                    followStateText = ResourceStrings.getString2(R.string.rec_user_follow)
                    color = R.attr.follow_text_color_normal
                    bg = R.drawable.bg_follow_button_normal
                }
            }
            text = followStateText
            setTextColor(context.resolveColorAttr(color))
            background = AppCompatResources.getDrawable(context, bg)
            // Sends the opposite of the following state, read from the bound info at click time.
            // Nothing happens when there is no user id.
            setDebouncedClickListener {
                recommendUserInfo?.userId?.let {
                    val isFollowing = recommendUserInfo.isFollowing()
                    listAbility?.follow(FollowUserStatus(it, !isFollowing))
                    RecUserMobUtils.reportClickFollow(itemView.context, !isFollowing, item)
                }
            }
        }
        // Passes the possibly null user id to the ability and reports a profile click.
        itemView.rootView.setDebouncedClickListener {
            listAbility?.updateCardIdBoxed(recommendUserInfo?.userId)
            RecUserMobUtils.reportClickProfile(itemView.context, item)
        }
    }
    companion object {
        // Blurs the bottom part of the cover that lies behind the blur view
        private fun applyCoverBlur(cell: RecUserItemCell, item: RecUserItem) {
            // Falls back to 0 when there is no blur view, which makes the blur region the full
            // card.
            val imageHeight = cell.itemView.findViewById<BFBlurDraweeView>(R.id.cover_blur)?.height?.toFloat() ?: 0f
            val h = cell.itemView.height
            // This is the fraction of the card height above the blur view. For example, a 100px
            // blur view in a 400px card gives 0.75, so the region runs from 75% down to the
            // bottom.
            val bottomPercent = 1 - imageHeight / h.toFloat()
            cell.itemView.findViewById<BFBlurDraweeView>(R.id.cover_blur)?.configParams(
                40,
                3,
                cacheId = null,
                reduceRatio = RectF(0f, bottomPercent, 1f, 1f),
                pixelFilter = PixelFadeFilter(0.56f)
            )
            // Loads a small version of the same cover image shown by cover.
            cell.itemView.findViewById<BFBlurDraweeView>(R.id.cover_blur)?.loadImage(item.relationRecInfo?.coverImage?.getSmallImageUrl(), "RecUserItemCell")
        }

        private fun bindTitle(cell: RecUserItemCell, item: RecUserItem) {
            // Despite its name, this holds the measured width of relation_desc.
            val avatarSize: Int = cell.itemView.findViewById<TuxTextView>(R.id.relation_desc)?.measuredWidth ?: 0
            // For example, a measured width of 120px, where 15dp is 45px, gives 120 * 2 - 45 =
            // 195px for the explanation.
            val textWidth = avatarSize * 2 - DimensionUtils.dpToPx(15)

            cell.itemView.findViewById<TuxTextView>(R.id.relation_desc)?.text = ExplanationFormatter.formatExplanation(cell.itemView.findViewById<TuxTextView>(R.id.relation_desc), textWidth, item.relationRecInfo)
        }
    }
}
