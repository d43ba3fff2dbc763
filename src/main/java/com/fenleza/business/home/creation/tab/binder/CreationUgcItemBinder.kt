/*
 * Lays out and wires one card of a two-column list of user-made creation templates. bindItem sizes
 * the cover image and the sloping blur overlay so that together they stay within maxRenderHeight,
 * then sets the card to the resulting height and loads the cover. A gesture detector on the card
 * routes a confirmed tap to the constructor callback plus a click report, and a long press to
 * showDislikeDialog; in local builds the long press also copies the artwork and template ids to
 * the clipboard. The celebrate animation is shown or hidden from the item's flag on every bind.
 */
package com.fenleza.business.home.creation.tab.binder

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.cardview.widget.CardView
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.community.settings.kotlin.FeedbackGroupType
import butterfly.api.community.settings.kotlin.FeedbackType
import com.airbnb.lottie.LottieAnimationView
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.tab.item.CreationUGCTemplateItem
import com.bytedance.flow.butterfly.debug.SpProjectService
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.feed.mob.FeedMobReporter
import com.bytedance.flow.butterfly.feedback.DislikeDialog
import com.bytedance.flow.butterfly.feedback.FeedbackConfigManager
import com.bytedance.flow.butterfly.imageviewer.loadMiddleImage
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.appContext
import com.bytedance.flow.butterfly.util2.DimensionUtils.dpToPx
import com.bytedance.flow.butterfly.utils.getAspectRatio
import com.bytedance.flow.butterfly.utils.getFirstResourceImage
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.tux.util.HapticFeedbackHelper
import com.bytedance.tux.util.findFragmentActivity
import com.bytedance.ug.sdk.share.impl.action.ClipboardHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.ugc.aweme.tux.theme.toast.LegacyToast
import org.json.JSONObject

/**
 * popular only picks the recommend_from value sent with tap reports; callback receives the item's
 * blockId and artwork on each confirmed tap.
 */
class CreationUgcItemBinder(private val popular: Boolean, private val callback: (blockId: Long, artwork: Artwork) -> Unit) :
    LayoutViewBinder<CreationUGCTemplateItem>() {

    companion object {
        /**
         * Height cap for a whole card (cover plus blur strip), in pixels for 322dp.
         */
        val maxRenderHeight = dpToPx(322)

        /**
         * The list runs this far below its parent, so that its last row can scroll up past the
         * parts of the screen over it: one card at its tallest cover.
         */
        fun getListBottomPadding(): Int = maxRenderHeight
    }

    /**
     * Column width: screen width minus 12dp on each side and an 8dp gap, split in two; at 3x
     * density on a 1080px screen that is (1080 - 72 - 24) / 2 = 492px.
     */
    private val itemWidth: Float = (ScreenUtils.getSystemScreenWidth() - dpToPx(12) * 2 - dpToPx(8)) / 2f

    override fun getLayoutResId2(): Int {
        return HomeResources.LayoutIds.creation_ugc_item
    }

    /**
     * The artwork id is used as the stable item id.
     */
    override fun getItemId2(item: CreationUGCTemplateItem): Long {
        return item.artwork.baseInfo.artworkId
    }

    /**
     * Returns without a dialog when no feedback settings exist for FeedArtworkType, when every
     * group is the inner-feed type, or when less than 24dp of the card is visible on screen.
     */
    private fun showDislikeDialog(ev: MotionEvent, anchorView: View, item: CreationUGCTemplateItem) {
        val settings = FeedbackConfigManager.settings?.firstOrNull { set -> set.feedbackType == FeedbackType.FeedArtworkType }
        val groups = settings?.groups
            ?.filter { it.groupType != FeedbackGroupType.FeedArtworkInnerFeedGroupType }
        if (groups.isNullOrEmpty()) {
            return
        }
        val anchorRect = Rect()
        anchorView.getGlobalVisibleRect(anchorRect)
        if (anchorRect.height() < dpToPx(24)) {
            return
        }
        // Keeps the parent list from taking over the gesture while the long press opens the
        // dialog.
        anchorView.parent?.requestDisallowInterceptTouchEvent(true)
        HapticFeedbackHelper(anchorView.context).perform(0)
        val anchorLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorLocation)
        // The dialog is centred on the card's horizontal middle, and vertically at the card's top
        // on screen plus the touch's y inside the card.
        val centerX = anchorLocation[0] + anchorView.width / 2
        val centerY = anchorLocation[1] + ev.y
        val activity = anchorView.context.findFragmentActivity()
        activity?.let {
            val fragmentManager = it.supportFragmentManager
            val dislikeDialog = DislikeDialog()
            val args = Bundle()
            args.putInt("center_x", centerX)
            args.putInt("center_y", centerY.toInt())
            val artworkBaseInfo = item.artwork.baseInfo
            // Ids fall back to 0 when base info or creator is absent.
            args.putLong("artwork_id", artworkBaseInfo?.artworkId ?: 0)
            args.putLong("artwork_author_uid", artworkBaseInfo?.creator?.userId ?: 0)
            args.putString("artwork_tea_json", MobJsonBuilder.artworkToJson(item.blockId, item.artwork).toString())
            dislikeDialog.arguments = args
            dislikeDialog.show(fragmentManager, "DislikeDialog")
        }
    }

    override fun bindItem(holder: KotlinViewHolder, item: CreationUGCTemplateItem) {
        val slopingBlurView = holder.containerView?.findViewById<CreationUGCSlopingBlurView>(HomeResources.ViewIds.blur_view)
        slopingBlurView?.setItem(item)
        val resourceImage = item.artwork.getFirstResourceImage()
        // The ratio acts as width over height, since height is width divided by it; without an
        // image 0.75 is used, so a 492px column gets 656px, below the 966px cap at 3x density.
        val aspectRatio = resourceImage?.getAspectRatio() ?: 0.75f
        val targetRenderHeight = (itemWidth / aspectRatio).coerceAtMost(maxRenderHeight.toFloat()).toInt()
        // The blur view is first forced to the full cap and measured exactly, so blurHeight is
        // read at that size; the usable strip is blurHeight minus the radius, or 0 with no blur
        // view.
        val targetBlurView = if (slopingBlurView != null) {
            slopingBlurView.setViewHeight(maxRenderHeight)
            slopingBlurView.measure(
                View.MeasureSpec.makeMeasureSpec(itemWidth.toInt(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxRenderHeight, View.MeasureSpec.EXACTLY)
            )
            slopingBlurView.blurHeight - CreationUGCSlopingBlurView.radius
        } else {
            0
        }
        Log.d("CreationUGCItemBinder", "${item.artwork.baseInfo.title} > $targetRenderHeight + $targetBlurView >= $maxRenderHeight")
        val overlapHeight = targetRenderHeight + targetBlurView
        // Cover and blur together may not exceed maxRenderHeight
        val needAdjustHeight = overlapHeight >= maxRenderHeight
        val coverView = holder.containerView?.findViewById<SimpleDraweeView>(HomeResources.ViewIds.cover_image)
        val cardView = holder.containerView?.findViewById<CardView>(HomeResources.ViewIds.card_container)
        // At or over the cap, the cover fills the whole card with the blur laid over it; otherwise
        // the cover keeps its height and a bottom margin leaves room for the strip, while blur and
        // card take the sum, e.g. 656 + 200 = 856px.
        if (needAdjustHeight) {
            coverView?.setViewHeight(maxRenderHeight)
            coverView?.setMargins(bottom = 0)
            slopingBlurView?.setViewHeight(maxRenderHeight)
            cardView?.setViewHeight(maxRenderHeight)
            Log.d("CreationUGCItemBinder", "set render and blur height: $maxRenderHeight")
        } else {
            coverView?.setViewHeight(targetRenderHeight)
            coverView?.setMargins(bottom = targetBlurView)
            slopingBlurView?.setViewHeight(overlapHeight)
            cardView?.setViewHeight(overlapHeight)
            Log.d("CreationUGCItemBinder", "set render: $targetRenderHeight, set blur: $overlapHeight")
        }
        val mediaView = holder.containerView?.findViewById<SimpleDraweeView>(HomeResources.ViewIds.media_image)
        // The media view's bottom margin is the blur strip less the blur view's offSet.
        mediaView?.setMargins(bottom = targetBlurView - (slopingBlurView?.offSet ?: 0))
        // Asks for a new layout pass so the heights set above are applied.
        cardView?.requestLayout()
        coverView?.loadMiddleImage(resourceImage, "creation_tab_feed")
        mediaView?.gone()
        // A new detector is built on each bind, so its listeners act on the item bound most
        // recently.
        val detector = GestureDetector(holder.itemView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(ev: MotionEvent) {
                showDislikeDialog(ev, holder.itemView, item)
                ServiceLocator.get(SpProjectService::class)?.let {
                    if (it.isLocal()) {
                        val info = "artworkId: ${item.artwork.baseInfo.artworkId}, templateId: ${item.artwork.baseInfo.templateId}"
                        ClipboardHelper().setClipboardText(appContext, info, info)
                        LegacyToast.show("信息已复制到剪贴板 >>> $info")
                    }
                }
            }

            // Returns true so the tap counts as handled.
            override fun onSingleTapConfirmed(ev: MotionEvent): Boolean {
                callback(item.blockId, item.artwork)
                FeedMobReporter.reportClickEffectTemplate(holder.context, item.blockId, item.artwork, JSONObject().apply {
                    if (popular) {
                        put("recommend_from", "popular")
                    } else {
                        put("recommend_from", "community")
                    }
                    // req_id is sent empty when the artwork has no recommendation info.
                    put("req_id", item.artwork.recInfo?.reqId ?: "")
                })
                return true
            }
        })
        // Every touch event is consumed here, so taps and long presses reach the card only through
        // the detector.
        holder.itemView.setOnTouchListener { _, event ->
            detector.onTouchEvent(event)
            true
        }
        // The bound item is stored on the view for code that reads it back from the view.
        holder.itemView.tag = item
        // Visibility is set both ways on each bind, so a reused view does not keep the previous
        // item's animation state.
        item.publishCelebrateAnimationEnable.let {
            val celebrateAnimation = holder.containerView?.findViewById<LottieAnimationView>(HomeResources.ViewIds.celebrate_animation)
            if (it) {
                celebrateAnimation?.visible()
            } else {
                celebrateAnimation?.gone()
            }
        }
    }
}
