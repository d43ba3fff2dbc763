/*
 * Draws a blurred image panel whose top edge slopes down from left to right, with a title and a
 * do-same count over it. setItem fills the inflated child views and sets the bottom_content
 * padding; onMeasure derives blurHeight from bottom_content's measured height, and onDraw builds
 * the sloped clip from blurHeight.
 */
package com.fenleza.business.home.creation.tab.binder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import butterfly.api.common.artwork.kotlin.ArtworkType
import com.fenleza.business.home.R
import com.fenleza.business.home.creation.tab.item.CreationUGCTemplateItem
import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.utils.getDoSameCount2
import com.bytedance.flow.butterfly.utils.getFirstResourceImage
import com.bytedance.flow.butterfly.utils.getMiddleImageUrl
import com.bytedance.flow.butterfly.utils.toShortDisplayStr
import com.bytedance.flow.butterfly.widget.blur.BFBlurDraweeView

class CreationUGCSlopingBlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object Constants {
        val radius: Int = DimensionUtils.dpToPx(10)
    }

    /**
     * Height of the clipped region at its left edge; each measure pass recomputes it, replacing
     * any value set from outside.
     */
    var blurHeight= 0
    /**
     * Clears no paint flags and adds anti-aliasing and bitmap filtering, so the diagonal clip edge
     * is drawn smoothed.
     */
    private val drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    init {
        LayoutInflater.from(context).inflate(R.layout.creation_ugc_sloping_blur_view, this)
        // Layout groups skip onDraw by default; without this the sloped clip would never be
        // applied.
        setWillNotDraw(false)
    }

    private val clipPath = Path()
    var offSet = 0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawFilter = drawFilter
        // 裁剪出顶边左高右低的斜切区域
        val targetHeight = blurHeight
        // The right end of the top edge sits radius lower than the left: with a measured height of
        // 200, blurHeight 80 and radius 30, the edge runs from y=120 at x=0 down to y=150 at the
        // right.
        val topHeight = targetHeight - radius
        clipPath.reset()
        clipPath.moveTo(0f, (measuredHeight-targetHeight).toFloat())
        clipPath.lineTo(measuredWidth.toFloat(), (measuredHeight-topHeight).toFloat())
        clipPath.lineTo(measuredWidth.toFloat(), measuredHeight.toFloat())
        clipPath.lineTo(0f, measuredHeight.toFloat())
        clipPath.close()
        // The clip is not restored after onDraw, so children drawn afterwards are limited to the
        // sloped region.
        canvas.clipPath(clipPath)
        canvas.save()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val bottomContent = findViewById<LinearLayout>(R.id.bottom_content)
        // With radius added, the right end of the slope lines up with bottom_content's height and
        // the left end rises radius above it; a missing bottom_content gives just radius.
        val textHeight = (bottomContent?.measuredHeight ?: 0) + radius
        if (blurHeight !=  textHeight){
            this.blurHeight = textHeight
        }
    }

    fun setItem(item: CreationUGCTemplateItem) {
        findViewById<BFTextView>(R.id.tv_title)?.text = EffectPromptUtils.stripBracketsAndWeights(item.artwork.baseInfo.title.trim())
        // Visibility is tested on the trimmed raw title, not on the stripped text that is shown.
        findViewById<BFTextView>(R.id.tv_title)?.isVisible = item.artwork.baseInfo.title.trim().isNotBlank()


        val doSameCount = item.artwork.getDoSameCount2().toShortDisplayStr()
        // The count is shown in short form, but the plural form is picked from its integer value.
        val template = resources.getQuantityString(R.plurals.do_same_count, item.artwork.getDoSameCount2().toInt())
        findViewById<BFTextView>(R.id.tv_do_same_count)?.text = String.format(template, doSameCount)

        findViewById<BFBlurDraweeView>(R.id.blur_view)?.loadImage(item.artwork.getFirstResourceImage()?.getMiddleImageUrl(), "CreationUGCSlopingBlurView")
        val padding: Int
        if (item.artwork.baseInfo.type == ArtworkType.Portrait) {
            offSet = 0
            padding = 6
        } else {
            offSet = DimensionUtils.dpToPx(4)
            padding = 12
        }



        // The new padding changes bottom_content's measured height, and so blurHeight, on the next
        // measure.
        findViewById<LinearLayout>(R.id.bottom_content)?.setPadding(0, DimensionUtils.dpToPx(padding), 0, DimensionUtils.dpToPx(12))
    }


}
