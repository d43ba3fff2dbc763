/*
 * Records the inputs that decide a TextView's text layout, then later tells whether a TextView
 * still has the same inputs. Those inputs are the displayed text after transformation, text size,
 * measured width and height, line spacing, line limit, font padding, alignment, break settings,
 * direction and paint. capture stores a snapshot; matches re-reads the same properties from the
 * view and returns false at the first difference. Both return early while the companion flag
 * enabled is false. Paints are compared by copying the view's current paint into measurePaint and
 * checking it against the stored textPaint. capture and matches must read each property the same
 * way, or matches reports changes that did not happen.
 */
package com.bytedance.tux.measure

import android.graphics.Paint
import android.os.Build
import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.widget.TextView

/**
 * Remembers the inputs of a text measurement so a later measurement of an unchanged TextView can be skipped.
 */
class TextLayoutCache {
    /**
     * Copy of the view's paint taken at capture time.
     */
    private val textPaint: Paint = Paint()
    /**
     * Scratch paint refilled on each matches call and compared against textPaint.
     */
    private val measurePaint: Paint = Paint()
    /**
     * Stored by capture and exposed through getMaxWidth, but matches does not compare it.
     */
    private var maxWidth = 0
    private var text: CharSequence? = null
    private var textSize = 0f
    private var width = 0
    private var height = 0
    private var lineSpacingExtra = 0f
    private var lineSpacingMultiplier = 0f
    private var includeFontPadding = false
    private var breakStrategy = 0
    private var maxLines = 0
    /**
     * This field, breakStrategy and hyphenationFrequency are captured only from API 23; below that
     * they keep their defaults and matches skips them.
     */
    private var textDirection: TextDirectionHeuristic? = null
    private var hyphenationFrequency = 0
    private var alignment: Layout.Alignment? = null
    fun getMaxWidth(): Int {
        return maxWidth
    }

    fun capture(maxWidth: Int, textSize: Float, height: Int, width: Int, textView: TextView) {
        if (!enabled) {
            return
        }
        this.maxWidth = maxWidth
        // Uses the text as displayed: a transformation such as a password mask replaces it, and a
        // null transformation keeps the raw text.
        var content: CharSequence? = textView.text
        val transformationMethod = textView.transformationMethod
        if (transformationMethod != null) {
            val transformation = transformationMethod.getTransformation(content, textView)
            if (transformation != null) {
                content = transformation
            }
        }
        this.text = content
        this.textSize = textSize
        this.width = width
        this.height = height
        lineSpacingExtra = textView.lineSpacingExtra
        lineSpacingMultiplier = textView.lineSpacingMultiplier
        maxLines = textView.maxLines
        includeFontPadding = textView.includeFontPadding
        alignment = LayoutCreator.invokeOrDefault(
            textView,
            "getLayoutAlignment",
            Layout.Alignment.ALIGN_NORMAL
        )
        // These getters exist only from API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            breakStrategy = textView.breakStrategy
            hyphenationFrequency = textView.hyphenationFrequency
            textDirection = LayoutCreator.invokeOrDefault(
                textView,
                "getTextDirectionHeuristic",
                TextDirectionHeuristics.FIRSTSTRONG_LTR
            )
        }
        // Reset before set so no state from an earlier capture survives.
        textPaint.reset()
        textPaint.set(textView.paint)
    }

    fun matches(textSize: Float, height: Int, width: Int, textView: TextView): Boolean {
        if (!enabled) {
            return false
        }
        var content: CharSequence? = textView.text
        val transformationMethod = textView.transformationMethod
        if (transformationMethod != null) {
            val transformation = transformationMethod.getTransformation(content, textView)
            if (transformation != null) {
                content = transformation
            }
        }
        // Kotlin != calls equals: a String compares characters, while other CharSequence types use
        // their own equals.
        if (this.text != content) {
            return false
        }
        // Exact float comparison, so 14.0f against 14.001f counts as changed.
        if (textSize != this.textSize) {
            return false
        }
        if (this.height != height) {
            return false
        }
        if (this.width != width) {
            return false
        }
        if (lineSpacingExtra != textView.lineSpacingExtra) {
            return false
        }
        if (lineSpacingMultiplier != textView.lineSpacingMultiplier) {
            return false
        }
        if (maxLines != textView.maxLines) {
            return false
        }
        if (includeFontPadding != textView.includeFontPadding) {
            return false
        }
        // Alignment is read by reflection on every call, with the same fallback that capture used.
        if (LayoutCreator.invokeOrDefault(
                textView,
                "getLayoutAlignment",
                Layout.Alignment.ALIGN_NORMAL
            ) != alignment
        ) {
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (breakStrategy != textView.breakStrategy) {
                return false
            }
            if (hyphenationFrequency != textView.hyphenationFrequency) {
                return false
            }
            val heuristic = LayoutCreator.invokeOrDefault(
                textView,
                "getTextDirectionHeuristic",
                TextDirectionHeuristics.FIRSTSTRONG_LTR
            )
            if (textDirection != heuristic) {
                return false
            }
        }
        // Refilled here so isSameMeasurement compares the view's current paint.
        measurePaint.reset()
        measurePaint.set(textView.paint)
        return isSameMeasurement
    }

    // Paint.equalsForTextMeasurement exists only from API 29 on
    private val isSameMeasurement: Boolean
        /**
         * On API 29 and up the platform compares every paint attribute that affects measurement;
         * below that, the manual check runs.
         */
        private get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textPaint.equalsForTextMeasurement(measurePaint)
        } else isSameTextStyle(measurePaint)

    /**
     * Manual fallback that compares the style attributes affecting glyph metrics, stopping at the
     * first one that differs.
     */
    private fun isSameTextStyle(paint: Paint): Boolean {
        if (paint.typeface != textPaint.typeface) {
            return false
        }
        if (paint.textScaleX != textPaint.textScaleX) {
            return false
        }
        if (paint.textScaleX != textPaint.textScaleX) {
            return false
        }
        if (paint.textSkewX != textPaint.textSkewX) {
            return false
        }
        // Flags include settings such as fake bold and subpixel text, which change measured
        // widths.
        if (paint.flags != textPaint.flags) {
            return false
        }
        if (paint.textSize != textPaint.textSize) {
            return false
        }
        // letterSpacing and fontFeatureSettings exist from API 21; the feature strings compare by
        // content and are null-safe.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (paint.letterSpacing != textPaint.letterSpacing) {
                return false
            }
            if (paint.fontFeatureSettings != textPaint.fontFeatureSettings) {
                return false
            }
        }
        // fontVariationSettings exists only from API 26 (O), so older versions accept the match
        // here.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            true
        } else {
            paint.fontVariationSettings == textPaint.fontVariationSettings
        }
    }

    companion object {
        /**
         * Process-wide flag: while false, capture stores nothing and matches always returns false,
         * so every measurement is treated as changed.
         */
        private var enabled = false
    }
}
