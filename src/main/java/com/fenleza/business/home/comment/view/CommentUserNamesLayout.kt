/*
 * Keeps a name row with a visible icon inside its width by shrinking the first name and the suffix
 * text. After the normal LinearLayout measure, it sums the full widths of the first name, the
 * second name with its start margin and padding, the icon and the suffix. Only when that sum
 * overflows does it re-measure the name container and the suffix with exact widths, reserving room
 * for a truncated suffix first.
 */
package com.fenleza.business.home.comment.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.MarginLayoutParamsCompat
import com.fenleza.business.home.R
import kotlin.math.min

class CommentUserNamesLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Found by id in onFinishInflate; a missing view counts as width 0 or is skipped.
     */
    private var nameContainer: View? = null
    private var firstNameView: TextView? = null
    private var secondNameView: TextView? = null
    private var iconView: ImageView? = null
    private var suffixView: TextView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        nameContainer = findViewById(R.id.ll_container)
        firstNameView = findViewById(R.id.tv_user_name)
        secondNameView = findViewById(R.id.tv_user_2_name)
        iconView = findViewById(R.id.iv_user_icon)
        suffixView = findViewById(R.id.tv_comment_time)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // There is no width to share out until this layout has been given one.
        if (measuredWidth <= 0) {
            return
        }

        if (iconView?.visibility == VISIBLE) {
            // 有image的逻辑.
            val fullFirstTextWidth = firstNameView.measureTextWidth()

            // Counts only when visible, and includes start margin and horizontal padding because
            // they also take row space.
            val fullSecondNameWidth = secondNameView?.let {
                if (it.visibility == VISIBLE) {
                    val layoutParams = it.layoutParams
                    val marginStart = if (layoutParams is ViewGroup.MarginLayoutParams) {
                        MarginLayoutParamsCompat.getMarginStart(layoutParams)
                    } else {
                        0
                    }
                    it.measureTextWidth() + marginStart + it.paddingStart + it.paddingEnd
                } else {
                    0.0f
                }
            } ?: 0.0f

            // Uses the icon's width from the super measure pass.
            val iconWidth = iconView?.measuredWidth?.toFloat() ?: 0.0f

            val fullSuffixWidth = suffixView.measureTextWidth()

            if (fullFirstTextWidth + fullSecondNameWidth + iconWidth + fullSuffixWidth > measuredWidth) {
                // 没有截断完全！

                val truncatedTextWidth = suffixView.measureTruncatedWidth()
                // The first name gets what remains after the second name, icon and truncated
                // suffix, but never more than its full width; width 300, second 40, icon 20,
                // truncated suffix 70 and full first 200 give 170.
                val firstTextWidth = min((measuredWidth - fullSecondNameWidth - iconWidth - truncatedTextWidth), fullFirstTextWidth)

                // The container holds both names, so it is sized to the first-name share plus the
                // full second-name width.
                nameContainer?.measure(
                    MeasureSpec.makeMeasureSpec((firstTextWidth + fullSecondNameWidth).toInt(), MeasureSpec.EXACTLY),
                    heightMeasureSpec
                )

                // 修正后缀宽度,保证总宽度不超过测量宽度.
                var suffixWidth = fullSuffixWidth
                // When the full suffix still overflows, it takes whatever is left; continuing the
                // example, 300-170-40-20 = 70.
                if (firstTextWidth + fullSecondNameWidth + iconWidth + fullSuffixWidth > measuredWidth) {
                    suffixWidth = measuredWidth - firstTextWidth - fullSecondNameWidth - iconWidth
                }

                suffixView?.measure(
                    MeasureSpec.makeMeasureSpec(suffixWidth.toInt(), MeasureSpec.EXACTLY),
                    heightMeasureSpec
                )
            }

        }
    }

    /**
     * 返回view中的完整文本宽度.
     */
    private fun TextView?.measureTextWidth() = this?.paint.let {
        // Measures the whole text with the view's own paint; a null view gives 0.
        if (this != null && it != null) {
            val content = this.text?.toString() ?: ""
            it.measureText(content)
        } else {
            0.0f
        }
    }

    /**
     * 返回view中的被截取后的(6个字符)文本宽度.
     */
    private fun TextView?.measureTruncatedWidth(): Float {
        // Text longer than six characters is cut to its first six plus one fixed character;
        // shorter text is measured whole.
        val content = if ((this?.text?.length ?: 0) > 6) {
            this?.text?.subSequence(0, 6).toString() + "字"
        } else {
            this?.text?.toString()
        }

        return this?.paint.let {
            if (this != null && it != null) {
                it.measureText(content ?: "")
            } else {
                0.0f
            }
        }
    }
}
