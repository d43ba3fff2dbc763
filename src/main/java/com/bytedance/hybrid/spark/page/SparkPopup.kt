package com.bytedance.hybrid.spark.page

import androidx.fragment.app.DialogFragment
import com.bytedance.hybrid.spark.lifecycle.PageKit

/** A Spark page shown as a popup over the host's screen. */
open class SparkPopup : DialogFragment(), PageKit {
    override fun close() = dismissAllowingStateLoss()
}
