/*
 * Inflates its own layout when constructed and, on request, sets an embedded
 * ProfileCommonExceptionView to the history-empty state with a 100 dp top gap and a transparent
 * background. Child views are looked up through a per-instance cache keyed by resource id.
 */
package com.fenleza.business.profile.record.listv2.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.views.ProfileCommonExceptionView
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.frameworks.apm.trace.MethodCollector

class RecordListEmptyView @JvmOverloads constructor(context: Context, attributeSet: android.util.AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attributeSet, defStyle) {

    /**
     * Only views that were found are stored, so a missing id is searched again on every call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    init {
        MethodCollector.i(6649)
        // Passing true attaches the inflated views directly under this FrameLayout, which lets
        // findViewById reach them.
        LayoutInflater.from(context).inflate(ProfileResources.Layout2.record_list_empty_view, this, true)
        MethodCollector.o(6649)
    }

    private fun <T: View> findCachedView(resId: Int): T? {
        MethodCollector.i(6754)
        var v = viewCache[resId]
        if (v == null) {
            v = findViewById(resId)
            if (v != null) {
                viewCache[resId] = v
            }
        }
        MethodCollector.o(6754)
        return v as? T
    }

    fun showHistoryEmpty() {
        MethodCollector.i(6731)
        // Nothing happens if the exception view is not found.
        findCachedView<ProfileCommonExceptionView>(ProfileResources.Id.exception_view)?.apply {
            showError(ProfileCommonExceptionView.ErrorType.HISTORY_EMPTY)
            setTopSpaceHeight(100.dp)
            setBgColor(Color.TRANSPARENT)
        }
        MethodCollector.o(6731)
    }

}
