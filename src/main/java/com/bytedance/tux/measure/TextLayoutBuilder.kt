/*
 * Builds Android text Layouts from one mutable parameter set filled through chained setters, and
 * can pick a smaller text size or a narrower width until the text fits a wanted number of lines.
 * Setters write into TextLayoutParams and a TuxTextPaint. build and buildWithAutoSize reset the
 * per-build width and auto size, insert word joiners, call buildLayout one or more times, and pass
 * the last layout through applyEllipsis. buildLayout picks BoringLayout, StaticLayout.Builder or a
 * reflected StaticLayout constructor by line limit and API level, and can share results through a
 * companion LRU cache. Because each layout is handed the paint, any later paint change first
 * copies it.
 */
package com.bytedance.tux.measure

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Picture
import android.os.Build
import android.text.BoringLayout
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.Log
import android.util.LruCache
import android.view.View
import com.bytedance.tux.span.FixedLineHeightSpan
import com.bytedance.tux.util.TuxTextPaint
import com.bytedance.tux.util.dpToPx
import com.ss.android.ugc.aweme.tux.theme.font.createConfigForSize
import java.lang.reflect.Constructor
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class TextLayoutBuilder {

    companion object {
        /**
         * Gates insertWordJoiners for every builder, since it lives in the companion; while false,
         * text reaches the layout unchanged.
         */
        private var wordJoinerEnabled = false

        /**
         * Reflected StaticLayout constructor that also takes a text direction and maxLines. It is
         * shared process-wide and filled at most once by initStaticLayoutCtor; it stays null if
         * the lookup fails.
         */
        private var staticLayoutCtor: Constructor<StaticLayout>? = null
        private var ctorLookupDone = false
        /**
         * Shared by every builder and keyed by a hash of the params, width and auto text size,
         * holding at most 100 layouts.
         */
        private val layoutCache = LruCache<Int, Layout>(100)

        /**
         * Upper end of a size range: a linear map of the current size in dp, rounded. For 16 it
         * gives round(15.11) = 15.
         */
        private fun upperStep(size: Int): Int =
            (size * 0.857354474131783 + 1.38832501234431).roundToInt()

        /**
         * How far the next range starts below the current size: a logarithm of the size, rounded,
         * so the drop grows slowly with size. For 16 it gives round(0.94) = 1, and for 15
         * round(0.86) = 1.
         */
        private fun lowerStep(size: Int): Int =
            (ln(size.toDouble()) * 1.32113155603272 + -2.72287181827213).roundToInt()

        /**
         * Builds one size range per allowed line count as (low, high) dp pairs for
         * findAutoSizeStep, starting with three ranges. It is declared in the companion as an
         * extension so it can reach the builder's private paint, autoTextSize and buildLayout.
         * Starting at 16 dp it yields (15,16), (14,15), (13,14).
         */
        fun TextLayoutBuilder.buildAutoSizeSteps(initStepSize: Int? = null, minStepSize: Int? = null): List<Pair<Int, Int>> {
            // Without an explicit start, the paint's current size is converted from px to dp using
            // the system density.
            val initialStepSize = initStepSize
                ?: (paint.textSize / Resources.getSystem().displayMetrics.density).roundToInt()
            var currentStepSize = initialStepSize
            return mutableListOf<Pair<Int, Int>>().apply {
                repeat(3) {
                    val currentUpperStep = upperStep(currentStepSize)
                    val currentLowerStep = currentStepSize - lowerStep(currentStepSize)
                    add(currentUpperStep to currentStepSize) // leftStep: Int, rightStep: Int
                    currentStepSize = currentLowerStep
                }
                // With a non-zero minimum, every bound is raised to it. If the last range's low
                // end is still above the minimum, extra ranges are appended down to it, one per
                // additional line count.
                if (minStepSize != null && minStepSize != 0) {
                    map {
                        it.first.coerceAtLeast(minStepSize) to it.second.coerceAtLeast(minStepSize)
                    }.toMutableList()
                        .apply {
                            // Lays the text out at the last low end and at the minimum; the height
                            // ratio, rounded up, is how many extra ranges to add. These builds use
                            // the params' current text and width and leave autoTextSize set to the
                            // minimum.
                            val initLower = last().first
                            if (initLower > minStepSize) {
                                autoTextSize = initLower.dpToPx()
                                val layout = buildLayout()

                                autoTextSize = minStepSize.dpToPx()
                                val minStepLayout = buildLayout()

                                // Example with minimum 10, last low end 13 and a height ratio that
                                // rounds up to 2: initStep = floor(3 / 2) = 1 and diff = floor(10
                                // / 17) = 0. The loop then adds (11, 12) and (10, 11). diff is
                                // divided by 1, 2, 3 in turn, so the extra slack on the high end
                                // shrinks with each range.
                                ceil(layout.height * 1f / minStepLayout.height).toInt().let { count ->
                                    floor((initLower - minStepSize) * 1f / count).toInt().let { initStep ->
                                        var diff = floor(minStepSize / 17f)
                                        repeat(count) {
                                            diff /= (it + 1f)
                                            add((minStepSize + initStep * (count - it - 1)) to (minStepSize + initStep * (count - it) + diff.roundToInt()))
                                        }
                                    }
                                }
                            }
                        }
                        .also { list ->
                            clear()
                            addAll(list)
                        }
                }
            }
        }
    }

    /**
     * Never replaced, only mutated: every setter writes here and every buildLayout call reads it.
     */
    private val params: TextLayoutParams
    /**
     * The instance is swapped for a copy by copyPaintIfShared, so it changes over the builder's
     * life.
     */
    private var paint: TuxTextPaint = TuxTextPaint().apply {
        isAntiAlias = true
    }
    /**
     * True once the current paint has gone into a built layout; the next paint change must then
     * work on a copy.
     */
    private var paintDirty = false
    /**
     * Off by default; when on, buildLayout reads and writes the shared layoutCache.
     */
    private var cacheEnabled = false
    /**
     * When true, each buildLayout also draws its layout into picture.
     */
    private var recordPicture: Boolean = false
    /**
     * Gates only the rebuild pass in applyEllipsis; params.ellipsize is passed to every layout
     * either way.
     */
    private var ellipsizeEnabled: Boolean = false

    // Fixed layout width; when not positive it is computed from the params
    private var width: Int = 0

    // Text size used while auto-sizing; 0 means the font style applies
    private var autoTextSize = 0f

    /**
     * Created on first recording and then reused, so each recording replaces the one before.
     */
    private val picture : Picture by lazy { Picture() }

    /**
     * Defaults are no line limit, unspecified width, no ellipsis and no font (-1); text and link
     * colours are read from the fresh paint.
     */
    init {
        val alignment = Layout.Alignment.ALIGN_NORMAL
        val direction = TextDirectionHeuristics.FIRSTSTRONG_LTR
        params = TextLayoutParams(
            text = null,
            maxLines = Int.MAX_VALUE,
            measureMode = View.MeasureSpec.UNSPECIFIED,
            width = 0,
            maxWidth = Int.MAX_VALUE,
            minWidth = 0,
            alignment = alignment,
            spacingMult = 1f,
            spacingAdd = 0f,
            includePadding = true,
            ellipsize = null,
            ellipsizedWidth = 0,
            textDirectionHeuristic = direction,
            breakStrategy = Layout.BREAK_STRATEGY_SIMPLE,
            hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE,
            justificationMode = Layout.JUSTIFICATION_MODE_NONE,
            useLineSpacingFromFallbacks = false,
            textColor = paint.color,
            linkColor = paint.linkColor,
            shadowDx = 0f,
            shadowDy = 0f,
            shadowRadius = 0f,
            shadowColor = 0,
            letterSpacing = 0f,
            font = -1,
            lineHeight = 0
        )
    }

    /**
     * Mutable value holder whose equals and hashCode cover every field, so equal settings on two
     * builders give the same params part of the cache key.
     */
    private class TextLayoutParams(
        var text: CharSequence?, var maxLines: Int, var measureMode: Int, var width: Int,
        var maxWidth: Int, var minWidth: Int, var alignment: Layout.Alignment,
        var spacingMult: Float, var spacingAdd: Float, var includePadding: Boolean,
        var ellipsize: TextUtils.TruncateAt?, var ellipsizedWidth: Int,
        var textDirectionHeuristic: TextDirectionHeuristic, var breakStrategy: Int,
        var hyphenationFrequency: Int, var justificationMode: Int,
        var useLineSpacingFromFallbacks: Boolean, var textColor: Int, var linkColor: Int,
        var shadowDx: Float, var shadowDy: Float, var shadowRadius: Float, var shadowColor: Int,
        var letterSpacing: Float, var font: Int,
        var lineHeight: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextLayoutParams) return false

            if (text != other.text) return false
            if (maxLines != other.maxLines) return false
            if (measureMode != other.measureMode) return false
            if (width != other.width) return false
            if (maxWidth != other.maxWidth) return false
            if (minWidth != other.minWidth) return false
            if (alignment != other.alignment) return false
            // Floats are compared with compareTo, which treats NaN as equal to itself and 0.0 as
            // different from -0.0, matching Float.hashCode below.
            if (spacingMult.compareTo(other.spacingMult) != 0) return false
            if (spacingAdd.compareTo(other.spacingAdd) != 0) return false
            if (includePadding != other.includePadding) return false
            if (ellipsize != other.ellipsize) return false
            if (ellipsizedWidth != other.ellipsizedWidth) return false
            if (textDirectionHeuristic != other.textDirectionHeuristic) return false
            if (breakStrategy != other.breakStrategy) return false
            if (hyphenationFrequency != other.hyphenationFrequency) return false
            if (justificationMode != other.justificationMode) return false
            if (useLineSpacingFromFallbacks != other.useLineSpacingFromFallbacks) return false
            if (textColor != other.textColor) return false
            if (linkColor != other.linkColor) return false
            if (shadowDx.compareTo(other.shadowDx) != 0) return false
            if (shadowDy.compareTo(other.shadowDy) != 0) return false
            if (shadowRadius.compareTo(other.shadowRadius) != 0) return false
            if (shadowColor != other.shadowColor) return false
            if (letterSpacing.compareTo(other.letterSpacing) != 0) return false
            if (font != other.font) return false
            if (lineHeight != other.lineHeight) return false

            return true
        }

        /**
         * This hash is part of the layout cache key, so every field that changes the layout must be part
         * of it.
         */
        override fun hashCode(): Int {
            var result = text?.hashCode() ?: 0
            result = 31 * result + maxLines
            result = 31 * result + measureMode
            result = 31 * result + width
            result = 31 * result + maxWidth
            result = 31 * result + minWidth
            result = 31 * result + alignment.hashCode()
            result = 31 * result + spacingMult.hashCode()
            result = 31 * result + spacingAdd.hashCode()
            result = 31 * result + (if (includePadding) 1 else 0)
            result = 31 * result + (ellipsize?.hashCode() ?: 0)
            result = 31 * result + ellipsizedWidth
            result = 31 * result + textDirectionHeuristic.hashCode()
            result = 31 * result + breakStrategy
            result = 31 * result + hyphenationFrequency
            result = 31 * result + justificationMode
            result = 31 * result + (if (useLineSpacingFromFallbacks) 1 else 0)
            result = 31 * result + textColor
            result = 31 * result + linkColor
            result = 31 * result + shadowDx.hashCode()
            result = 31 * result + shadowDy.hashCode()
            result = 31 * result + shadowRadius.hashCode()
            result = 31 * result + shadowColor
            result = 31 * result + letterSpacing.hashCode()
            result = 31 * result + font
            result = 31 * result + lineHeight
            return result
        }

        override fun toString(): String {
            return "TextLayoutParams(text=$text, maxLines=$maxLines, measureMode=$measureMode, width=$width" +
                ", maxWidth=$maxWidth, minWidth=$minWidth, alignment=$alignment, spacingMult=$spacingMult" +
                ", spacingAdd=$spacingAdd, includePadding=$includePadding, ellipsize=$ellipsize, ellipsizedWidth=$ellipsizedWidth" +
                ", textDirectionHeuristic=$textDirectionHeuristic, breakStrategy=$breakStrategy, hyphenationFrequency=$hyphenationFrequency" +
                ", justificationMode=$justificationMode, useLineSpacingFromFallbacks=$useLineSpacingFromFallbacks, textColor=$textColor" +
                ", linkColor=$linkColor, shadowDx=$shadowDx, shadowDy=$shadowDy, shadowRadius=$shadowRadius" +
                ", shadowColor=$shadowColor, letterSpacing=$letterSpacing, font=$font, lineHeight=$lineHeight)"
        }
    }

    /**
     * Only the reference is stored and read at build time, so a mutable CharSequence changed
     * afterwards affects later builds.
     */
    fun setText(text: CharSequence?): TextLayoutBuilder {
        if (params.text == text) return this
        params.text = text
        return this
    }

    /**
     * Copies the paint first if a built layout may hold it, so earlier layouts keep their colour.
     */
    fun setTextColor(color: Int): TextLayoutBuilder {
        copyPaintIfShared()
        params.textColor = color
        paint.color = color
        return this
    }

    /**
     * Applies the font style to the paint and sets the line height from the style's config,
     * converted from dp to px and rounded.
     */
    fun setFontStyle(fontResId: Int): TextLayoutBuilder  {
        return setFontResId(fontResId).setLineHeight(createConfigForSize(fontResId).lineHeight.dpToPx().roundToInt())
    }

    /**
     * Values below 1 become 1. A limit of exactly 1 also lets buildLayout try BoringLayout.
     */
    fun setMaxLines(lines: Int): TextLayoutBuilder {
        params.maxLines = lines.coerceAtLeast(1)
        return this
    }

    /**
     * width caps the text width under AT_MOST, is used as-is under EXACTLY, and is ignored under
     * UNSPECIFIED.
     */
    fun setWidthSpec(width: Int, measureMode: Int): TextLayoutBuilder {
        params.width = width
        params.measureMode = measureMode
        return this
    }

    fun setAlignment(alignment: Layout.Alignment): TextLayoutBuilder {
        params.alignment = alignment
        return this
    }

    fun setEllipsize(ellipsize: TextUtils.TruncateAt?): TextLayoutBuilder {
        params.ellipsize = ellipsize
        return this
    }

    fun setEllipsizeEnabled(enabled: Boolean): TextLayoutBuilder {
        ellipsizeEnabled = enabled
        return this
    }

    fun setLineHeight(lineHeight: Int): TextLayoutBuilder {
        copyPaintIfShared()
        params.lineHeight = lineHeight
        return this
    }

    /**
     * With END ellipsizing enabled, a layout that used every allowed line and hides more than 10
     * characters on its last line is rebuilt. The text is cut to the ellipsis start plus two
     * characters, keeping the current width and auto size. Example: last line starts at 80 and its
     * ellipsis 12 characters in, so the text becomes its first 94 characters. params.text keeps
     * the cut text for later builds.
     */
    private fun applyEllipsis(layout: Layout): Layout {
        var result = layout
        if (ellipsizeEnabled && params.ellipsize == TextUtils.TruncateAt.END) {
            val linesCount = result.lineCount
            if (linesCount == params.maxLines) {
                val ellipsisCount = result.getEllipsisCount(linesCount - 1)
                if (ellipsisCount > 10) {
                    val lineEnd = result.getLineStart(linesCount - 1) + result.getEllipsisStart(linesCount - 1)
                    params.text?.let {
                        params.text = result.text.subSequence(0, lineEnd + 2)
                        result = buildLayout()
                    }
                }
            }
        }
        return result
    }

    // For each (left, right) range, binary-searches the largest size that fits in index + 1 lines
    private fun findAutoSizeStep(sizeSteps: List<Pair<Int, Int>>): Int? {
        // Maps a size in dp to its line count. It is shared across ranges, so a size already tried
        // in one range is not laid out again.
        val sizeCache = mutableMapOf<Int, Int>()
        sizeSteps.forEachIndexed { i, it ->
            val expectedLines = i + 1
            var left = it.first
            var right = it.second
            var step: Int? = null
            // Example: range (15, 16) for one line, where 15 dp fits and 16 dp wraps. Mid 15 fits,
            // so left becomes 16; mid 16 needs 2 lines, so right becomes 15; the loop ends with
            // step 15.
            while (left <= right) {
                val currentStep = (left + right) / 2
                val currentLines = sizeCache.getOrPut(currentStep) {
                    autoTextSize = currentStep.dpToPx()
                    buildLayout().also { sizeCache[currentStep] = it.lineCount }.lineCount
                }
                if (currentLines <= expectedLines) {
                    left = currentStep + 1
                    step = currentStep
                } else {
                    right = currentStep - 1
                }
            }
            // The first range with any fitting size wins, so fewer lines beat larger sizes. Null
            // means nothing fit, and autoTextSize is left at the last size tried.
            if (step != null) return step
        }
        return null
    }

    /**
     * True for U+2066 to U+2068, the left-to-right, right-to-left and first-strong isolates.
     * U+2069, pop directional isolate, is excluded.
     */
    private fun isBidiIsolate(char: Char): Boolean {
        return '\u2066' <= char && char < '\u2069'
    }

    /**
     * Gives the builder its own copy of the paint, with all the old settings, once a built layout
     * may hold the current one.
     */
    private fun copyPaintIfShared() {
        if (paintDirty) {
            TuxTextPaint().also {
                it.set(paint)
                paint = it
                paintDirty = false
            }
        }
    }

    private fun buildLayout(): Layout {
        // Text carrying a ClickableSpan skips the cache both ways, so such layouts are always
        // built fresh.
        val useCache = cacheEnabled && !(params.text.let { it is Spannable && it.getSpans(0, it.length - 1, ClickableSpan::class.java).isNotEmpty() })

        // Mixes the params hash with the builder width and auto text size, so probes of the same
        // text at other widths or sizes get their own entries.
        val cacheKey = 31 * (31 * params.hashCode() + width) + autoTextSize.hashCode()
        if (useCache) {
            layoutCache[cacheKey]?.let {
                return it
            }
        }

        // Only single-line text is checked for BoringLayout; isBoring gives null when a
        // StaticLayout is needed. Before Android M a NullPointerException from isBoring is
        // swallowed and the StaticLayout path taken; from M on it propagates.
        val boringMetrics = if (params.maxLines == 1) {
            try {
                BoringLayout.isBoring(params.text, paint)
            } catch (e: NullPointerException) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) throw e
                null
            }
        } else null

        // Must run before the paint is changed below, since the previous build's layout may still
        // hold it.
        copyPaintIfShared()
        // With auto size, the paint takes that size and the line height is 1.3 times it, so 40 px
        // gives 52 px. Otherwise the font style is re-applied and its stored line height used.
        val lineHeight = if (autoTextSize > 0) {
            paint.textSize = autoTextSize
            (autoTextSize * 1.3f).toInt()
        } else {
            paint.applyTextStyle(params.font)
            params.lineHeight
        }

        // A positive builder width, set by the auto-size passes, overrides the measure spec. The
        // result is raised to minWidth and then capped at maxWidth, so maxWidth wins if the two
        // conflict. Example: AT_MOST, one-line text width 300, params.width 200 and maxWidth 250
        // give 200.
        val possibleWidth = if (width > 0) width else when (params.measureMode) {
            View.MeasureSpec.AT_MOST -> min(
                ceil(Layout.getDesiredWidth(params.text ?: "", paint)).toInt(), params.width
            )
            View.MeasureSpec.UNSPECIFIED -> ceil(Layout.getDesiredWidth(params.text ?: "", paint)).toInt()
            View.MeasureSpec.EXACTLY -> params.width
            else -> throw IllegalStateException("Unexpected measure mode ${params.measureMode}")
        }.let {
            max(params.minWidth, it)
        }.let {
            min(it, params.maxWidth)
        }

        // The ellipsis is measured against the layout width unless a positive ellipsized width was
        // set.
        val ellipsizedWidth = if (params.ellipsizedWidth > 0) {
            params.ellipsizedWidth
        } else {
            possibleWidth
        }

        // The line-height span goes on a fresh copy that keeps the text's spans, leaving
        // params.text without it.
        val spannableString = SpannableString(params.text ?: "")
        spannableString.setSpan(FixedLineHeightSpan(lineHeight), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Uses BoringLayout when the single-line check passed, and StaticLayout.Builder from M on,
        // with justification from O and fallback line spacing from P. Before M it uses the
        // reflected constructor, which honours direction and maxLines, or else the public
        // constructor, which takes neither.
        val layout: Layout = if (boringMetrics != null) {
            BoringLayout.make(spannableString, paint, possibleWidth, params.alignment, params.spacingMult, params.spacingAdd, boringMetrics, params.includePadding, params.ellipsize, ellipsizedWidth)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val builder = StaticLayout.Builder.obtain(spannableString, 0, spannableString.length, paint, possibleWidth)
                .setAlignment(params.alignment)
                .setLineSpacing(params.spacingAdd, params.spacingMult)
                .setIncludePad(params.includePadding)
                .setEllipsize(params.ellipsize)
                .setEllipsizedWidth(ellipsizedWidth)
                .setMaxLines(params.maxLines)
                .setTextDirection(params.textDirectionHeuristic)
                .setBreakStrategy(params.breakStrategy)
                .setHyphenationFrequency(params.hyphenationFrequency)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) builder.setJustificationMode(params.justificationMode)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) builder.setUseLineSpacingFromFallbacks(params.useLineSpacingFromFallbacks)

            builder.build()
        } else {
            // Reflection is tried only from API 18. Below that, or after a failed lookup,
            // staticLayoutCtor is null and the public constructor is used.
            initStaticLayoutCtor()
            val staticLayout = staticLayoutCtor?.newInstance(spannableString, 0, spannableString.length, paint, possibleWidth, params.alignment, params.textDirectionHeuristic,
                params.spacingMult, params.spacingAdd, params.includePadding, params.ellipsize, ellipsizedWidth, params.maxLines)
            staticLayout ?: StaticLayout(spannableString, 0, spannableString.length, paint, possibleWidth, params.alignment,
                params.spacingMult, params.spacingAdd, params.includePadding, params.ellipsize, ellipsizedWidth)
        }

        // Stored under the same key that was checked on entry.
        if (useCache) {
            layoutCache.put(cacheKey, layout)
        }
        // From here the returned layout may hold this paint, so the next paint change copies it
        // first.
        paintDirty = true

        // Records at the width of the rightmost line end and at the layout height. A failure while
        // recording is ignored and the layout is still returned.
        if (recordPicture) {
            try {
                var maxWidth = layout.getLineRight(0)
                for (line in 1 until layout.lineCount) {
                    maxWidth = max(maxWidth, layout.getLineRight(line))
                }
                val canvas: Canvas = picture.beginRecording(maxWidth.toInt(), layout.height)
                layout.draw(canvas)
                picture.endRecording()
            } catch (e: Exception) {
                // Ignore
            }
        }

        return layout
    }

    /**
     * Where a bidi isolate is followed directly by a space or tab, inserts U+2060 between them and
     * stores the result in params.text as a SpannableStringBuilder that keeps the spans. Running
     * it again adds nothing, since the isolate is then followed by the joiner.
     */
    private fun insertWordJoiners() {
        if (wordJoinerEnabled) {
            params.text?.let { text ->
                var spannable = SpannableStringBuilder(text)
                var i = 0
                while (i < spannable.length - 1) {
                    val before = spannable[i]
                    var next = i + 1
                    val after = spannable[next]
                    if (isBidiIsolate(before) && (after == ' ' || after == '\t')) {
                        // Insert a Word Joiner \u2060 between the isolate and the following whitespace
                        next = i + 2
                        spannable = spannable.replace(i, next, "$before\u2060$after")
                    }
                    // After an insertion next is i + 2, the whitespace, so the new joiner is not
                    // examined again.
                    i = next
                }
                params.text = spannable
            }
        }
    }

    /**
     * Looks up the 13-argument constructor at most once per process; the result is shared by every
     * builder through the companion.
     */
    private fun initStaticLayoutCtor() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) return
        if (staticLayoutCtor == null && !ctorLookupDone) {
            try {
                val ctor = StaticLayout::class.java.getConstructor(
                    CharSequence::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    TextPaint::class.java,
                    Int::class.javaPrimitiveType,
                    Layout.Alignment::class.java,
                    TextDirectionHeuristic::class.java,
                    Float::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    TextUtils.TruncateAt::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                ctor.isAccessible = true
                staticLayoutCtor = ctor
            } catch (e: Exception) {
                Log.w("LayoutBuilder", "Failed to retrieve StaticLayout builder with maxLines: $e")
            }
            // Set after the attempt whether or not it worked, so a failed lookup is not repeated.
            ctorLookupDone = true
        }
    }

    /**
     * Called only through setFontStyle, which also sets the matching line height.
     */
    private fun setFontResId(fontResId: Int): TextLayoutBuilder {
        copyPaintIfShared()
        paint.applyTextStyle(fontResId)
        params.font = fontResId
        return this
    }

    /**
     * Clears the width and auto size left by an earlier auto-size build, so this layout follows
     * only the measure spec and font style.
     */
    fun build(): Layout {
        insertWordJoiners()
        width = 0
        autoTextSize = 0f
        return applyEllipsis(buildLayout())
    }

    /**
     * Runs up to three passes: pick an auto size from the given ranges, narrow the width to
     * balance lines, then trim the width to the widest line.
     */
    fun buildWithAutoSize(relativeRatio: Float = 0f, forceWithinWidth: Boolean = false, autoSizeSteps: List<Pair<Int, Int>> = emptyList()): Layout {
        insertWordJoiners()
        width = 0
        autoTextSize = 0f
        if (autoSizeSteps.isNotEmpty()) {
            // With no fitting size, falls back to the low end of the last range.
            autoTextSize = (findAutoSizeStep(autoSizeSteps) ?: autoSizeSteps.last().first).dpToPx()
        }
        var layout = buildLayout()
        val lineCount = layout.lineCount
        // Width balancing needs a non-zero ratio, a finite maxWidth and more than one line.
        if (relativeRatio != 0f && params.maxWidth != Int.MAX_VALUE && lineCount > 1) {
            var totalSpace = 0
            for (line in 0 until lineCount) {
                totalSpace += (params.maxWidth - layout.getLineWidth(line)).toInt()
            }
            var left = (params.maxWidth - totalSpace / lineCount).coerceAtLeast(params.minWidth)
            var right = params.maxWidth
            var targetWidth = right

            // Binary-searches the narrowest width that keeps the same line count; every probe goes
            // through buildLayout with width set.
            while (left <= right) {
                val currentWidth = (left + right) / 2
                width = currentWidth
                if (buildLayout().lineCount == lineCount) {
                    targetWidth = currentWidth
                    right = currentWidth - 1
                } else {
                    targetWidth = currentWidth + 1
                    left = targetWidth
                }
            }
            // Interpolates between maxWidth at ratio 0 and the narrowest width at ratio 1. With
            // maxWidth 300, narrowest 240 and ratio 0.5, this gives ceil(300 - 30) = 270.
            width = ceil(params.maxWidth - (params.maxWidth - targetWidth) * relativeRatio).toInt()

            layout = buildLayout()
        }

        // Shrinks the width by the smallest free space on any line, so the widest line fills it
        // exactly. A layout 270 wide whose widest line is 250 becomes 250 wide.
        if (forceWithinWidth) {
            val minSpace = (0 until lineCount).minOf { (layout.width - layout.getLineWidth(it)).toInt() }
            if (minSpace > 0) {
                width = layout.width - minSpace
                layout = buildLayout()
            }
        }

        return applyEllipsis(layout)
    }

    /**
     * A non-positive width switches to UNSPECIFIED, so the text's own one-line width is used.
     */
    fun setExactWidth(width: Int): TextLayoutBuilder {
        return setWidthSpec(width, if (width <= 0) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY)
    }

    fun setCacheEnabled(enabled: Boolean): TextLayoutBuilder {
        cacheEnabled = enabled
        return this
    }

    /**
     * Lets a caller compare a new measure spec with the stored one before setting it.
     */
    fun hasSameMeasureSpec(width: Int, measureMode: Int): Boolean {
        return params.width == width && params.measureMode == measureMode
    }

    /**
     * Caps every computed width; left at Int.MAX_VALUE, it turns off balancing in
     * buildWithAutoSize.
     */
    fun setMaxWidth(maxWidth: Int): TextLayoutBuilder {
        params.maxWidth = maxWidth
        return this
    }

    fun setRecordPicture(recordPicture: Boolean): TextLayoutBuilder {
        this.recordPicture = recordPicture
        return this
    }

    /**
     * Floor for every computed width and for the start of the balancing search.
     */
    fun setMinWidth(minWidth: Int): TextLayoutBuilder {
        params.minWidth = minWidth
        return this
    }

    fun setEllipsizedWidth(ellipsizedWidth: Int): TextLayoutBuilder {
        params.ellipsizedWidth = ellipsizedWidth
        return this
    }

}
