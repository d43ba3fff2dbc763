/*
 * Computes pixel sizes and caption text layouts for artwork detail cells from screen metrics,
 * dimension resources and the artwork's data. The fixed spacings are read once when the object is
 * first used, while inset, cell height and avatar offset are read from the Context's resources on
 * every call. Caption height is either a fixed value for artworks with nothing to caption, or the
 * height of a layout from layoutCaption. layoutCaption builds rich text, then lays out the same
 * TruncatedTextLayout twice: once in full and once ellipsized to two lines.
 */
package com.fenleza.business.home.detailv2.cell.utils

import android.content.Context
import android.graphics.Color
import android.text.Layout
import butterfly.api.common.artwork.kotlin.Artwork
import com.bytedance.flow.butterfly.richtext.RichTextFactory
import com.bytedance.flow.butterfly.richtext.TruncatedTextLayout
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.utils.isMultiImageWork
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.measure.TextLayoutBuilder
import com.fenleza.business.home.HomeResources
import com.fenleza.middleware.account.AccountManager
import com.fenleza.resource.ResourceStrings

/**
 * 统一管理详情页单元格共用的布局属性。
 */
object ArtworkCellLayoutUtils {
    
    /**
     * Read once when the object is initialized, so a status bar height that changes later is not
     * picked up here.
     */
    private val basePadding = ScreenUtils.statusBarHeight
    private var topMargin = DimensionUtils.dpToPx(48)
    private val bottomMargin = DimensionUtils.dpToPx(94)
    private val captionColor = Color.parseColor("#bfffffff")
    private val smallSpacing = DimensionUtils.dpToPx(26)
    /**
     * Six times the small spacing; for example, a small spacing of 78px gives 468px.
     */
    private val largeSpacing = smallSpacing * 6
    
    /**
     * Adds the status bar height to the contentInset dimension resource.
     */
    fun getContentInset(context: Context): Int {
        return basePadding + context.resources.getDimensionPixelSize(HomeResources.DimenIds.contentInset)
    }
    
    /**
     * A null artwork counts as single-image and gets cellHeightSingle.
     */
    fun getCellHeight(context: Context, artwork: Artwork?): Int {
        val isMultiImage = artwork?.isMultiImageWork() ?: false
        return context.resources.getDimensionPixelSize(
            if (isMultiImage) HomeResources.DimenIds.cellHeightMulti 
            else HomeResources.DimenIds.cellHeightSingle
        )
    }
    
    /**
     * Centers the avatar vertically in the cell but never goes below minAvatarOffset. A 300px cell
     * and a 100px avatar give 100; a minimum of 120 would raise that to 120. The float result is
     * truncated to Int.
     */
    fun getAvatarOffset(context: Context, artwork: Artwork?): Int {
        val cellHeight = getCellHeight(context, artwork).toFloat()
        val avatarOffset = (cellHeight - context.resources.getDimension(HomeResources.DimenIds.avatarSize)) / 2
        return maxOf(avatarOffset, context.resources.getDimension(HomeResources.DimenIds.minAvatarOffset)).toInt()
    }
    
    fun getBasePadding(): Int = basePadding

    fun getTopMargin(): Int = topMargin
    
    fun getDefaultTopMargin(): Int = topMargin
    
    fun getBottomMargin(): Int = bottomMargin
    
    fun getSmallSpacing(): Int = smallSpacing
    
    fun getLargeSpacing(): Int = largeSpacing
    
    /**
     * An artwork with no caption, topics or co-creators takes 52dp only when the current account
     * created it, and 0 otherwise. Any other artwork is laid out on a throwaway TuxTextView and
     * measured.
     */
    fun getCaptionHeight(artwork: Artwork?): Int {
        return if (isEmptyArtwork(artwork)) {
            if (artwork?.baseInfo?.creator?.userId == AccountManager.getUserId()) {
                DimensionUtils.dpToPx(52)
            } else {
                0
            }
        } else {
            val view = TuxTextView(ProcessContext.getAppContext())
            // Measures the second layout of the pair when there is one, otherwise the first, then
            // adds 8dp.
            val (singleLine, multiLine) = layoutCaption(view, artwork, false, null)
            (multiLine ?: singleLine).height + DimensionUtils.dpToPx(8)
        }
    }

    /**
     * A null artwork counts as empty, and so does one whose caption and co-creators are null or
     * empty and whose topics are null. A non-null but empty topics list makes the artwork count as
     * not empty.
     */
    fun isEmptyArtwork(artwork: Artwork?): Boolean {
        return with(artwork) {
            hasNoCaption(this) && hasNoTopics(this) && hasNoCoCreators(this)
        }
    }

    private fun hasNoTopics(artwork: Artwork?): Boolean {
        return artwork?.extraInfo?.topics == null
    }

    private fun hasNoCaption(artwork: Artwork?): Boolean {
        return artwork?.baseInfo?.caption.isNullOrEmpty()
    }

    private fun hasNoCoCreators(artwork: Artwork?): Boolean {
        return artwork?.baseInfo?.coCreators.isNullOrEmpty()
    }
    
    /**
     * The second element of the pair is null when the ellipsized pass gives at most one layout.
     * textView only supplies the paint for measuring the label, and onClick is attached to the
     * caption's spans.
     */
    fun layoutCaption(
        textView: TuxTextView?,
        artwork: Artwork?,
        useMisakaColor: Boolean,
        onClick: ((Any) -> Unit)?
    ): Pair<Layout, Layout?> {
        val richTextLayout = buildCaptionRichText(artwork, onClick)
        return splitCaptionLayouts(richTextLayout, textView, useMisakaColor)
    }

    private fun buildCaptionRichText(artwork: Artwork?, onClick: ((Any) -> Unit)?): TruncatedTextLayout {
        return RichTextFactory
            .toRichText(artwork?.baseInfo?.caption, artwork)
            .setSpanListener(onClick)
            .toTextLayout()
    }

    private fun splitCaptionLayouts(
        truncatedLayout: TruncatedTextLayout,
        textView: TuxTextView?,
        useMisakaColor: Boolean
    ): Pair<Layout, Layout?> {
        // The label's width is reserved on the ellipsized lines; with no textView, no width is
        // reserved.
        val labelText = resolveLabelText(useMisakaColor)
        val labelWidth = textView?.paint?.measureText(labelText) ?: 0f
        // If the two dpToPx calls give 96 and 144, a 1080px screen yields an 840px layout width.
        val layoutWidth = ScreenUtils.getScreenWidth(ProcessContext.getAppContext()) -
                DimensionUtils.dpToPx(32) -
                DimensionUtils.dpToPx(48)

        // Unlimited lines give the full caption layout, which is also handed to the ellipsized
        // pass below.
        val fullLayout = truncatedLayout
            .setMaxLines(Int.MAX_VALUE)
            .build(
                TextLayoutBuilder()
                    .setExactWidth(layoutWidth)
                    .setTextColor(captionColor)
                    .setFontStyle(1091)
                    .setLineHeight(smallSpacing)
            )

        // Limits the same TruncatedTextLayout to two lines, using the same width, color, style and
        // line height as the full pass.
        val layouts = truncatedLayout
            .setMaxLines(2)
            .setReservedWidth(labelWidth)
            .layoutWithEllipsis(
                TextLayoutBuilder()
                    .setExactWidth(layoutWidth)
                    .setTextColor(captionColor)
                    .setFontStyle(1091)
                    .setLineHeight(smallSpacing),
                fullLayout
            )

        // One layout or fewer is returned alone as the first element; otherwise the full layout is
        // paired with the second ellipsized one.
        return if (layouts.size <= 1) layouts[0] to null else fullLayout to layouts[1]
    }

    /**
     * Picks the on or off label string, turning a null lookup result into an empty string.
     */
    private fun resolveLabelText(useMisakaColor: Boolean): String {
        return if (useMisakaColor) {
            ResourceStrings.getString2(HomeResources.StringIds.captionLabelOn).orEmpty()
        } else {
            ResourceStrings.getString2(HomeResources.StringIds.captionLabelOff).orEmpty()
        }
    }
}
