/*
 * Waits briefly, then on the main thread sets the activity's scroll view height to the root
 * layout's height minus the footer's height and a 16dp margin, and lifts the line cap on the
 * content text. The view lookups and size changes all run inside the Main context, since views are
 * touched there.
 */
package com.fenleza.business.creation.result

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.util2.DimensionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Runs the body of `handleImageLayoutParams`: after a short delay, fits the scroll view of
 * [activity] into the space above the footer and lifts the line limit of the content text.
 */
internal class ImageLayoutUpdater(
    private val activity: CreationResultActivity
) {

    suspend fun run() {
        delay(50L)
        withContext(Dispatchers.Main) {
            val scrollView: NestedScrollView? = activity.findViewById(ResourceIds.ViewIds.scrollView)
            val params = scrollView?.layoutParams

            val rootView: ConstraintLayout? = activity.findViewById(ResourceIds.ViewIds.rootLayout)
            val rootHeight: Int = rootView?.height ?: 0
            val rightBtnModels: BFTextView? = activity.findViewById(ResourceIds.ViewIds.footerView)
            val footerHeight: Int = rightBtnModels?.height ?: 0
            // Example: a root of 2000px, a footer of 150px and 16dp at 3x density (48px) give a
            // scroll view height of 1802px.
            var heightValue: Int = rootHeight - footerHeight - DimensionUtils.dpToPx(16)

            // A missing or unmeasured root gives a height of zero or below, and then the scroll
            // view keeps its current height.
            if (heightValue > 0) {
                params?.height = heightValue
                val scrollV: NestedScrollView? = activity.findViewById(ResourceIds.ViewIds.scrollView)
                // Passing the params back to the view is what applies the new height.
                scrollV?.setLayoutParams(params)
            }

            val textView: BFTextView? = activity.findViewById(ResourceIds.ViewIds.contentView)
            // Integer.MAX_VALUE lets the text show every line.
            textView?.setMaxLines(Integer.MAX_VALUE)
        }
    }
}
