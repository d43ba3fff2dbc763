/*
 * Binds one creation UGC template card in a list by sizing the rendered image, the sloping blur
 * view and the enclosing card from the artwork's aspect ratio, then loading images and setting the
 * debug and celebration extras. Sizing runs first and ends with requestLayout on the card, before
 * any image load starts. The blur view is measured before its blurHeight is read, because that
 * value decides both the height branch and the bottom margins. Views missing from the layout are
 * skipped through safe calls.
 */
package com.fenleza.business.home.topic.detail.cell

import android.util.Log
import android.view.View
import androidx.cardview.widget.CardView
import butterfly.api.common.artwork.kotlin.ArtworkType
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.flow.butterfly.creation.extension.dressingOrOriginalImage
import com.bytedance.flow.butterfly.debug.SpProjectService
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.loadMiddleImage
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.flow.butterfly.utils.getAspectRatio
import com.bytedance.flow.butterfly.utils.getFirstResourceImage
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.ug.sdk.share.impl.action.ClipboardHelper
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.tab.binder.CreationUGCSlopingBlurView
import com.fenleza.business.home.creation.tab.binder.CreationUgcItemBinder
import com.fenleza.business.home.creation.tab.item.CreationUGCTemplateItem
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import kotlin.math.min

class CreationUGCTemplateCell : PowerCell<CreationUGCTemplateItem>() {

    override fun getLayoutId() = HomeResources.LayoutIds.creation_ugc_template_cell


    override fun bindCell(data: CreationUGCTemplateItem) {
        // binder
        itemView.findViewById<CreationUGCSlopingBlurView>(HomeResources.ViewIds.blur_view)?.setItem(data)

        // fix height
        val aspectRatio = data.artwork.getFirstResourceImage()?.getAspectRatio() ?: 0.75f
        // Height is width divided by aspect ratio, capped at MAX_IMAGE_HEIGHT, with 0.75 used when
        // there is no first image or ratio. For example, an itemWidth of 480 px at 0.75 gives 640
        // px before the cap. A zero ratio divides to Infinity, which toInt turns into
        // Int.MAX_VALUE, so the cap still applies.
        val renderHeight = min((itemWidth / aspectRatio).toInt(), MAX_IMAGE_HEIGHT)
        // blurHeight is the measured blurHeight minus CreationUGCSlopingBlurView.radius, or 0
        // without a blur view, in which case the image height alone decides the branch below.
        val blurHeight = if (itemView.findViewById<CreationUGCSlopingBlurView>(HomeResources.ViewIds.blur_view) != null) {
            // 只有能找到View的情况下才 measure 一下
            itemView.findViewById<CreationUGCSlopingBlurView>(HomeResources.ViewIds.blur_view)?.setViewHeight(MAX_IMAGE_HEIGHT)
            // Both measure specs are exact and come from itemWidth and
            // CreationUgcItemBinder.maxRenderHeight, not from the item data.
            itemView.findViewById<CreationUGCSlopingBlurView>(HomeResources.ViewIds.blur_view)?.measure(
                View.MeasureSpec.makeMeasureSpec(
                    itemWidth.toInt(),
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(CreationUgcItemBinder.maxRenderHeight, View.MeasureSpec.EXACTLY)
            )

            // This is reached only when the same lookup returned non-null in the condition above.
            itemView.findViewById<CreationUGCSlopingBlurView>(HomeResources.ViewIds.blur_view)!!.blurHeight - CreationUGCSlopingBlurView.radius
        } else {
            0
        }
        Log.d(
            "CreationUGCItemBinder",
            "${data.artwork.baseInfo.title} > $renderHeight + $blurHeight >= $MAX_IMAGE_HEIGHT"
        )

        // 窄图情况
        if (renderHeight + blurHeight >= MAX_IMAGE_HEIGHT) {
            // Image plus blur strip reaches the cap, so image, blur view and card all take
            // MAX_IMAGE_HEIGHT. For example, 300 px of image and 40 px of blur against a 322 px
            // cap gives 340 ≥ 322 and lands here.
            itemView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.render_image)?.setViewHeight(
                MAX_IMAGE_HEIGHT
            )
            itemView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.render_image)?.setMargins(bottom = 0)

            // 模糊背景
            itemView.findViewById<CreationUGCSlopingBlurView>(HomeResources.ViewIds.blur_view)
                ?.setViewHeight(MAX_IMAGE_HEIGHT)

            // 卡片高度
            itemView.findViewById<CardView>(HomeResources.ViewIds.card_view)?.setViewHeight(MAX_IMAGE_HEIGHT)

            Log.d(
                "CreationUGCItemBinder",
                "set render and blur height: $MAX_IMAGE_HEIGHT"
            )

        } else {

            // 宽图情况
            itemView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.render_image)?.setViewHeight(renderHeight)

            // 延申效果
            itemView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.render_image)
                ?.setMargins(bottom = blurHeight)

            // 模糊背景
            itemView.findViewById<CreationUGCSlopingBlurView>(HomeResources.ViewIds.blur_view)
                ?.setViewHeight(renderHeight + blurHeight)

            // The card is sized to image plus strip, and the image's bottom margin of blurHeight
            // leaves that strip below the image.
            itemView.findViewById<CardView>(HomeResources.ViewIds.card_view)?.setViewHeight(
                renderHeight + blurHeight
            )

            Log.d(
                "CreationUGCItemBinder",
                "set render: $renderHeight, set blur: ${renderHeight + blurHeight}"
            )

        }

        // 模板装饰浮层样式适配（突出显示部分）
        itemView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.template_image)
            ?.setMargins(bottom = blurHeight - (itemView.findViewById<CreationUGCSlopingBlurView>(HomeResources.ViewIds.blur_view)?.offSet ?: 0))

        // request layout
        itemView.findViewById<CardView>(HomeResources.ViewIds.card_view)?.requestLayout()

        // 加载图片
        // 1. 成品图
        val finalImage = data.artwork.getFirstResourceImage()
        // finalImage can be null when the artwork has no resource image; sizing already fell back
        // to the 0.75 ratio for that case.
        itemView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.render_image)
            ?.loadMiddleImage(finalImage, "creation_tab_feed")
        // 2. 模板图
        // 纵向图片不需要装饰浮层
        if (data.artwork.baseInfo.type == ArtworkType.Portrait) {
            itemView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.template_image)?.gone()
        } else {
            // Visibility is set in both branches, here and for the celebration animation, because
            // the cell's views keep whatever state an earlier bind left.
            itemView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.template_image)?.visible()
            itemView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.template_image)
                ?.loadSmallImage(data.artwork.dressingOrOriginalImage)
        }

        // 点击事件
        itemView.setDebouncedClickListener { }

        // long click event
        if (ServiceLocator.getService(SpProjectService::class)?.isLocal() == true) {
            // The listener is attached only when SpProjectService reports isLocal. Returning true
            // from copyArtworkInfo marks the long click as consumed.
            itemView.setOnLongClickListener {
                copyArtworkInfo(data)
            }
        }

        // tag
        itemView.tag = data

        // 庆祝lottie
        if (data.publishCelebrateAnimationEnable) {
            itemView.findViewById<LottieAnimationView>(HomeResources.ViewIds.celebrate_lottie)?.visible()
        } else {
            itemView.findViewById<LottieAnimationView>(HomeResources.ViewIds.celebrate_lottie)?.gone()
        }

    }

    /**
     * Puts the artworkId and templateId line on the clipboard, shows it in a toast and always
     * returns true.
     */
    private fun copyArtworkInfo(data: CreationUGCTemplateItem): Boolean {
        val infoText =
            "artworkId: ${data.artwork.baseInfo.artworkId}, templateId: ${data.artwork.baseInfo.templateId}"
        ClipboardHelper().setClipboardText(DisplayUtils.getAppContext(), infoText, infoText)
        TuxToaster.LegacyToast.show("信息已复制到剪贴板 >>> $infoText")
        return true
    }


    /**
     * This is half the screen width left after two 12 dp side paddings and one 8 dp gap. For
     * example, a 1080 px screen at 3 px per dp gives (1080 − 72 − 24) / 2 = 492 px. It is computed
     * once per cell instance.
     */
    private val itemWidth =
        (ScreenUtils.getSystemScreenWidth() - DimensionUtils.dpToPx(
            12
        ) * 2 - DimensionUtils.dpToPx(8)) / 2.0f

    companion object {
        /**
         * The pixel value is computed once when the companion object is initialized.
         */
        private val MAX_IMAGE_HEIGHT = DimensionUtils.dpToPx(322)
    }
}
