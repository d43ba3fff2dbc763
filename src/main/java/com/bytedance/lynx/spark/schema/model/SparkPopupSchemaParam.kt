/*
 * Interprets the popup's raw schema fields. applyDefaults replaces sentinel margins, folds gravity
 * into a bottom-sheet setup and turns durationSeconds into milliseconds. The resolve methods
 * prefer landscape overrides when the device is in landscape. They return fields that
 * applyDefaults rewrites, so values read before it runs may still hold -1 sentinels.
 */
package com.bytedance.lynx.spark.schema.model

import android.content.Context
import android.content.res.Configuration
import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.spark.schema.util.SparkDimens
import com.bytedance.lynx.spark.schema.model.AbsModel.AbsSparkPopupSchemaParam

class SparkPopupSchemaParam(engineType: HybridKitType = HybridKitType.UNKNOWN) : AbsSparkPopupSchemaParam(engineType) {

    /**
     * Milliseconds taken from durationSeconds; only applyDefaults writes it.
     */
    var duration: Long = 300
        private set

    /**
     * A null anywhere in the chain yields null, which never equals the landscape constant, so it
     * counts as portrait.
     */
    private fun isLandscape(context: Context?): Boolean =
        context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun resolvePosition(context: Context?): String {
        return if (isLandscape(context) && landscapePosition.isNotEmpty()) {
            landscapePosition
        } else {
            position
        }
    }

    fun resolveAlternatePosition(context: Context?): String {
        return if (isLandscape(context) && landscapePosition.isNotEmpty()) {
            landscapePosition
        } else {
            alternatePosition
        }
    }

    override fun applyDefaults() {
        // Runs first so the -1 it sets is replaced by a position-based default just below.
        if (autoPosition) {
            portraitBottomMargin = -1
        }
        if (portraitBottomMargin == -1) {
            when (position) {
                "center" -> portraitBottomMargin =
                    SparkDimens.popupMargin(400)
                "bottom" -> portraitBottomMargin =
                    SparkDimens.defaultPopupHeight()
            }
        }
        if (portraitTopMargin == -1) {
            when (position) {
                "center" -> portraitTopMargin =
                    SparkDimens.popupMargin(300)
                "bottom" -> portraitTopMargin =
                    SparkDimens.popupOffset()
            }
        }
        // Compares against the margin resolved above. The margins set from the earlier position
        // are not redone after position becomes "bottom".
        if (!autoPosition && gravity > portraitBottomMargin) {
            maxHeight = gravity
            swipeable = true
            interceptTouch = true
            clipChildren = true
            heightMode = "bottom"
            position = "bottom"
        }
        if (marginTop > 0) {
            displayMode = 2
        }
        if (immersive) {
            showTitle = true
        }
        if (blurBackground) {
            preload = true
        }
        try {
            // For example, "0.3" gives 300, and "-1" gives -1000, which is reset to 300. Text that
            // toFloat rejects throws and leaves duration unchanged.
            duration = (durationSeconds.toFloat() * 1000).toLong()
            if (duration < 0) {
                duration = 300
            }
        } catch (e: Throwable) {
            // An unparsable duration keeps the current value.
        }
    }

    fun resolveTopMargin(context: Context?): Int {
        // Landscape values count only above zero, so the -1 default falls back to portrait.
        return if (isLandscape(context) && landscapeTopMargin > 0) {
            landscapeTopMargin
        } else {
            portraitTopMargin
        }
    }

    fun resolveBottomMargin(context: Context?): Int {
        return if (isLandscape(context) && landscapeBottomMargin > 0) {
            landscapeBottomMargin
        } else {
            portraitBottomMargin
        }
    }

    fun resolveHeightMode(context: Context?): String {
        return if (isLandscape(context) && landscapeHeightMode.isNotEmpty()) {
            landscapeHeightMode
        } else {
            heightMode
        }
    }
}
