/*
 * Holds the settings specific to a bottom toast next to a shared BaseToastBundle, which it exposes
 * through BundleProvider so BaseToast can read duration, message and flags. Its fields are mutable
 * so the builder can change them in place. The default bottom margin is 36 dp converted to pixels
 * and rounded when the bundle is created.
 */
package com.bytedance.tux.toast

import android.view.View
import android.widget.FrameLayout
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.util.dpToPx
import kotlin.math.roundToInt

data class BottomToastBundle(
        val baseBundle: BaseToastBundle = BaseToastBundle(),
        var startVariant: Int = 3,
        var startSlot: ((FrameLayout) -> Unit)? = null,
        var endVariant: Int = 0,
        var endSlot: ((FrameLayout) -> Unit)? = null,
        var endMessage : String? = null,
        var bottomMargin: Int = dpToPx(36).roundToInt(),
        var onClickListener: (View.OnClickListener)? = null,
        var dispatchViewGroup: View? = null,
        var messageFont: Int? = null
) : BundleProvider {

    init {
        MethodCollector.i(844)
        MethodCollector.o(844)
    }

    override fun getBundle() = this.baseBundle

    /**
     * Replaces the generated toString with a "TuxBottomToastBundle" prefix, while equals, hashCode
     * and copy remain generated.
     */
    override fun toString(): String =
        "TuxBottomToastBundle(baseBundle=$baseBundle, startVariant=$startVariant, startSlot=$startSlot" +
            ", endVariant=$endVariant, endSlot=$endSlot, endMessage=$endMessage, bottomMargin=$bottomMargin" +
            ", onClickListener=$onClickListener, dispatchViewGroup=$dispatchViewGroup, messageFont=$messageFont)"
}
