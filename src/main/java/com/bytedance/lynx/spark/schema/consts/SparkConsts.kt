package com.bytedance.lynx.spark.schema.consts

import android.graphics.Color
import android.view.ViewGroup

/**
 * The defaults of the Spark schemas.
 */
object SparkConsts {
    object Defaults {
        /** The colour a page takes when neither the schema nor the theme gives one. */
        fun defaultColor(): Int = Color.TRANSPARENT

        object Page {
            /** A page fills its container unless the schema sizes it. */
            fun defaultSize(): Int = ViewGroup.LayoutParams.MATCH_PARENT
        }

        object Popup {
            /** -1: no margin given; applyDefaults fills it in for the "center" and "bottom" positions. */
            const val DEFAULT_TOP_MARGIN = -1
            const val DEFAULT_BOTTOM_MARGIN = -1

            /** No least height. */
            const val DEFAULT_MIN_HEIGHT = 0
        }
    }
}
