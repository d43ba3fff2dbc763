/*
 * Builds outlined text from two stacked TextViews in an inflated layout: one draws only the glyph
 * outline in the stroke colour and the other draws the filled glyphs in the text colour. Both get
 * the same text, size, line spacing, line limit and font from the StrokeWidthTextView styleable
 * attributes, so the fill lines up with the outline. LocaleConfig.isSeaStyleFont chooses the font
 * and skew, and together with needCushion decides whether a cushion layer shows. All setup runs
 * once in init, and the class has no setter for changing the text afterwards.
 */
package com.bytedance.flow.butterfly.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.net.LocaleConfig
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.tux.font.FontCache

class StrokeWidthTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    init {
        // Attaching to this view must come first, because every later findViewById call looks up
        // children from this layout.
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.layout_stroke_width_text_view, this, true)
        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.StrokeWidthTextView)
        // Unset attributes default to 0px text size, white text and stroke, a 2px stroke, no
        // cushion and no line limit.
        val textSizeAttr = typedArray.getDimension(ResourceIds.StyleableIds.StrokeWidthTextView_textSize, 0f)
        val textColorAttr = typedArray.getColor(ResourceIds.StyleableIds.StrokeWidthTextView_textColor, Color.WHITE)
        val textAttr = typedArray.getString(ResourceIds.StyleableIds.StrokeWidthTextView_text)
        val strokeColorAttr =
            typedArray.getColor(ResourceIds.StyleableIds.StrokeWidthTextView_strokeColor, Color.WHITE)
        val strokeWidthAttr = typedArray.getDimension(ResourceIds.StyleableIds.StrokeWidthTextView_strokeWidth, 2f)
        val needCushion = typedArray.getBoolean(ResourceIds.StyleableIds.StrokeWidthTextView_needCushion, false)
        val maxLines = typedArray.getInteger(ResourceIds.StyleableIds.StrokeWidthTextView_maxLines, Int.MAX_VALUE)
        // All values are read before recycling the TypedArray, since it must not be read
        // afterwards.
        typedArray.recycle()

        // Half the stroke width, truncated, e.g. 5px gives 2.
        setViewHeight((strokeWidthAttr / 2).toInt())
        findViewById<TextView>(ResourceIds.ViewIds.text_view_stroke)!!.setTextColor(strokeColorAttr)
        findViewById<TextView>(ResourceIds.ViewIds.text)!!.setTextColor(textColorAttr)
        findViewById<TextView>(ResourceIds.ViewIds.text_view_stroke)!!.text = textAttr
        findViewById<TextView>(ResourceIds.ViewIds.text)!!.text = textAttr
        findViewById<TextView>(ResourceIds.ViewIds.text)!!.maxLines = maxLines
        findViewById<TextView>(ResourceIds.ViewIds.text_view_stroke)!!.maxLines = maxLines
        // Both views need the same 0.89 line-spacing multiplier and size, or wrapped lines of
        // outline and fill drift apart.
        findViewById<TextView>(ResourceIds.ViewIds.text_view_stroke)!!.setLineSpacing(0f, 0.89f)
        // getDimension already returns pixels, so the size is set in PX to avoid scaling it twice.
        findViewById<TextView>(ResourceIds.ViewIds.text_view_stroke)!!.setTextSize(COMPLEX_UNIT_PX, textSizeAttr)
        findViewById<TextView>(ResourceIds.ViewIds.text)!!.setLineSpacing(0f, 0.89f)
        findViewById<TextView>(ResourceIds.ViewIds.text)!!.setTextSize(COMPLEX_UNIT_PX, textSizeAttr)

        // Only the stroke view's paint is changed: STROKE style draws just the outline at the
        // stroke width, and ROUND joins smooth sharp corners.
        val textPaint = findViewById<TextView>(ResourceIds.ViewIds.text_view_stroke)!!.paint
        textPaint.strokeWidth = strokeWidthAttr
        textPaint.style = Paint.Style.STROKE
        textPaint.strokeJoin = Paint.Join.ROUND

        // This branch applies a -0.052 skew to both paints; the other branch sets no skew.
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

        // The cushion layer is hidden only when neither the sea-style font nor needCushion is on.
        if (!LocaleConfig.isSeaStyleFont() && !needCushion) {
            findViewById<View>(ResourceIds.ViewIds.cushion_layer)!!.gone()
        } else {
            findViewById<View>(ResourceIds.ViewIds.cushion_layer)!!.visible()
        }
    }

}
