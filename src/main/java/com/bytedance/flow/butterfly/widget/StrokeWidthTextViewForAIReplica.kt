/*
 * Draws outlined text the same way as StrokeWidthTextView, from a stacked stroke view and fill
 * view, but inflates its own layout. It reads only the text, size, colour and stroke attributes
 * and has no line limit or cushion layer. It appends a trailing space to the text. Unlike
 * StrokeWidthTextView, it offers setText, so the text can change after inflation while both views
 * stay in step.
 */
package com.bytedance.flow.butterfly.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.net.LocaleConfig
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.tux.font.FontCache

class StrokeWidthTextViewForAIReplica @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    init {
        // This layout must contain the text and text_view_stroke ids, since the non-null lookups
        // below throw otherwise.
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.layout_stroke_width_text_view_for_ai_replica, this, true)
        // Shares the StrokeWidthTextView attribute set, but needCushion and maxLines are ignored
        // here.
        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.StrokeWidthTextView)
        val textSizeAttr = typedArray.getDimension(ResourceIds.StyleableIds.StrokeWidthTextView_textSize, 0f)
        val textColorAttr = typedArray.getColor(ResourceIds.StyleableIds.StrokeWidthTextView_textColor, Color.WHITE)
        val textAttr = typedArray.getString(ResourceIds.StyleableIds.StrokeWidthTextView_text)
        val strokeColorAttr =
            typedArray.getColor(ResourceIds.StyleableIds.StrokeWidthTextView_strokeColor, Color.WHITE)
        // Defaults match StrokeWidthTextView: 0px size, white colours, a 2px stroke.
        val strokeWidthAttr = typedArray.getDimension(ResourceIds.StyleableIds.StrokeWidthTextView_strokeWidth, 2f)
        typedArray.recycle()

        setViewHeight((strokeWidthAttr / 2).toInt())
        findViewById<TextView>(ResourceIds.ViewIds.text_view_stroke)!!.setTextColor(strokeColorAttr)
        findViewById<TextView>(ResourceIds.ViewIds.text)!!.setTextColor(textColorAttr)
        // Both views get the same text with one trailing space, in the same format setText uses,
        // so outline and fill keep matching widths.
        findViewById<TextView>(ResourceIds.ViewIds.text_view_stroke)!!.text = "$textAttr "
        findViewById<TextView>(ResourceIds.ViewIds.text)!!.text = "$textAttr "
        findViewById<TextView>(ResourceIds.ViewIds.text_view_stroke)!!.setLineSpacing(0f, 0.89f)
        findViewById<TextView>(ResourceIds.ViewIds.text_view_stroke)!!.setTextSize(COMPLEX_UNIT_PX, textSizeAttr)
        findViewById<TextView>(ResourceIds.ViewIds.text)!!.setLineSpacing(0f, 0.89f)
        findViewById<TextView>(ResourceIds.ViewIds.text)!!.setTextSize(COMPLEX_UNIT_PX, textSizeAttr)

        // Only the stroke view's paint is turned into a round-joined outline; the fill view keeps
        // its normal paint.
        val textPaint = findViewById<TextView>(ResourceIds.ViewIds.text_view_stroke)!!.paint
        textPaint.strokeWidth = strokeWidthAttr
        textPaint.style = Paint.Style.STROKE
        textPaint.strokeJoin = Paint.Join.ROUND

        // The sea-style font branch adds a -0.052 skew to both paints, and the other font gets
        // none.
        if (LocaleConfig.isSeaStyleFont()) {
            findViewById<TextView>(ResourceIds.ViewIds.text_view_stroke)!!.typeface =
                FontCache.loadTypeface("font/MiSans-Bold.otf")
            findViewById<TextView>(ResourceIds.ViewIds.text)!!.typeface =
                FontCache.loadTypeface("font/MiSans-Bold.otf")
            findViewById<TextView>(ResourceIds.ViewIds.text_view_stroke)!!.paint.textSkewX = -0.052F
            findViewById<TextView>(ResourceIds.ViewIds.text)!!.paint.textSkewX = -0.052F
        } else {
            findViewById<TextView>(ResourceIds.ViewIds.text_view_stroke)!!.typeface =
                FontCache.loadTypeface("font/TikTokSansDisplay-BlackOblique.otf")
            findViewById<TextView>(ResourceIds.ViewIds.text)!!.typeface =
                FontCache.loadTypeface("font/TikTokSansDisplay-BlackOblique.otf")
        }
    }

    /**
     * Safe calls skip a missing view instead of throwing. Only the text changes, with the same
     * trailing space as in init, and the colours, size and stroke are kept.
     */
    fun setText(text: String?) {
        findViewById<TextView>(ResourceIds.ViewIds.text_view_stroke)?.text = "$text "
        findViewById<TextView>(ResourceIds.ViewIds.text)?.text = "$text "
    }

}
