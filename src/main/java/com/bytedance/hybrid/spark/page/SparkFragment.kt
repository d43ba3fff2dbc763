package com.bytedance.hybrid.spark.page

import androidx.fragment.app.Fragment
import com.bytedance.hybrid.spark.lifecycle.PageKit

/** A Spark page shown as a fragment of the host's screen. */
open class SparkFragment : Fragment(), PageKit {
    /** The page's view, once the fragment shows one. */
    var sparkView: SparkView? = null

    override fun close() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
