/*
 * Builds a StaticLayout that reproduces a TextView's own line breaking, using a separate paint and
 * an optional override text size, so text can be measured without touching the view's layout.
 * create copies the view's paint into the caller's paint and reads the view's alignment by
 * reflection. On API 23 and up it uses StaticLayout.Builder; below that it uses the deprecated
 * constructor. Reflection goes through invokeOrDefault and findMethod, which share two
 * process-wide concurrent maps: one holds TextView methods already found, and one holds names
 * whose lookup threw, so later calls skip the lookup.
 */
package com.bytedance.tux.measure

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.util.Log
import android.widget.TextView

import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

class LayoutCreator {
    companion object {
        /**
         * Keyed by bare method name, since every lookup targets a method declared on TextView
         * itself; shared by all callers through the companion.
         */
        private val methodCache = ConcurrentHashMap<String, Method>()
        /**
         * Names whose getDeclaredMethod call threw; the Boolean is only a presence marker.
         */
        private val failedMethods = ConcurrentHashMap<String, Boolean>()

        @Suppress("DEPRECATION")
        private fun createStaticLayout(
            text: TextView,
            content: CharSequence,
            alignment: Layout.Alignment,
            paint: TextPaint,
            width: Int
        ): StaticLayout {
            // Pre-M path: this constructor takes the spacing multiplier before the extra, the
            // reverse order of Builder.setLineSpacing, and has no max lines, break strategy,
            // hyphenation or direction, so results can differ from the view on those settings.
            return StaticLayout(
                content,
                paint,
                width,
                alignment,
                text.lineSpacingMultiplier,
                text.lineSpacingExtra,
                text.includeFontPadding
            )
        }

        private fun createStaticLayoutWithBuilder(
            text: TextView,
            content: CharSequence,
            alignment: Layout.Alignment,
            paint: TextPaint,
            width: Int,
            lines: Int
        ): StaticLayout {
            // Falls back to first-strong LTR when the view's heuristic cannot be read.
            val direction: TextDirectionHeuristic = invokeOrDefault(
                text,
                "getTextDirectionHeuristic",
                TextDirectionHeuristics.FIRSTSTRONG_LTR
            )
            return StaticLayout.Builder.obtain(content, 0, content.length, paint, width)
                .setAlignment(alignment)
                .setLineSpacing(text.lineSpacingExtra, text.lineSpacingMultiplier)
                .setIncludePad(text.includeFontPadding)
                .setBreakStrategy(text.breakStrategy)
                .setHyphenationFrequency(text.hyphenationFrequency)
                .setMaxLines(if (lines == -1) Int.MAX_VALUE else lines)
                .setTextDirection(direction)
                .build()
        }

        /**
         * The caller's paint must be a distinct instance, because it is reset and overwritten
         * here; passing the view's own paint fails the require with IllegalArgumentException.
         */
        fun create(textView: TextView, content: CharSequence, paint: TextPaint, width: Int, textSize: Float?): StaticLayout {
            require(paint != textView.paint) { "paint should be a new instance different from current TextView's paint!" }
            // Reset then copy, so the paint matches the view's paint whatever it held before.
            paint.reset()
            paint.set(textView.paint)
            // Null keeps the view's size; for example, 24f lays the text out at 24px while the
            // view keeps its own size.
            if (textSize != null) {
                paint.textSize = textSize
            }
            val alignment = invokeOrDefault(
                textView,
                "getLayoutAlignment",
                Layout.Alignment.ALIGN_NORMAL
            )
            // StaticLayout.Builder exists only from API 23 (M).
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                createStaticLayoutWithBuilder(
                    textView,
                    content,
                    alignment,
                    paint,
                    width,
                    textView.maxLines
                )
            } else createStaticLayout(
                textView,
                content,
                alignment,
                paint,
                width
            )
        }

        // Calls a no-argument TextView method by reflection, falling back to def when it is missing or fails.
        @Suppress("UNCHECKED_CAST")
        fun <T> invokeOrDefault(any: Any, methodName: String, def: T): T {
            // A method that returns null also ends in def, through the elvis operator at the
            // return.
            val out: Any? = try {
                val method = findMethod(methodName)
                if (method != null) {
                    method.invoke(any)
                } else {
                    Log.w("LayoutCreator", "method TextView#$methodName() not found")
                    def
                }
            } catch (e: Exception) {
                Log.w(
                    "LayoutCreator",
                    "Failed to invoke TextView#$methodName() method",
                    e
                )
                def
            }
            // The cast is unchecked, so T must match the reflected method's real return type or
            // the error surfaces at the caller.
            return (out ?: def) as T
        }

        /**
         * Returns a cached Method, otherwise looks it up on TextView, makes it accessible and
         * caches it; returns null once a lookup has failed.
         */
        fun findMethod(methodName: String): Method? {
            // methods whose lookup failed before are not looked up again
            if (failedMethods[methodName] != null) {
                return null
            }
            var method: Method? = null
            try {
                method = methodCache[methodName]
                if (method == null) {
                    // With no parameter types this finds only a no-argument method declared
                    // directly in TextView, and throws NoSuchMethodException otherwise.
                    method = TextView::class.java.getDeclaredMethod(methodName)
                    if (method != null) {
                        // Needed so non-public TextView methods can be invoked.
                        method.isAccessible = true
                        methodCache[methodName] = method
                    }
                }
            } catch (e: Exception) {
                // Recording the failure makes every later call for this name return null at once.
                failedMethods[methodName] = true
                Log.w(
                    "LayoutCreator",
                    "Failed to retrieve TextView#" + methodName + "() method",
                    e
                )
            }
            return method
        }
    }
}
