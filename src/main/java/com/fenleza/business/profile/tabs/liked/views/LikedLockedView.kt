/*
 * Shows the liked tab's locked state. Construction inflates the same exception layout as the empty
 * view and sets it straight to LIKED_LOCKED with 100 dp of top space.
 */
package com.fenleza.business.profile.tabs.liked.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.views.ProfileCommonExceptionView
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.frameworks.apm.trace.MethodCollector

class LikedLockedView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is declared before init because Kotlin initializes in order and init already calls
     * findCachedViewById. Declared below init, the map would still be null at that call.
     */
    private val views = mutableMapOf<Int, View>()

    init {
        MethodCollector.i(6450)
        LayoutInflater.from(context).inflate(ProfileResources.Layout2.profile_liked_exception, this, true)

        findCachedViewById<ProfileCommonExceptionView>(ProfileResources.Id.exception_view)?.let {
            it.showError(ProfileCommonExceptionView.ErrorType.LIKED_LOCKED)
        }

        // This second lookup is served from the views map, which the first lookup filled.
        findCachedViewById<ProfileCommonExceptionView>(ProfileResources.Id.exception_view)?.let {
            it.setTopSpaceHeight(DimensionUtils.dpToPx(100))
        }
        MethodCollector.o(6450)
    }

    // Looks up a child view by id and caches it once found.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedViewById(viewId: Int): T? {
        MethodCollector.i(6559)
        // A cached view of the wrong type falls back to findViewById and overwrites the entry. A
        // miss is not cached.
        val view = views[viewId] as? T ?: findViewById<T?>(viewId)?.also {
            views[viewId] = it
        }
        MethodCollector.o(6559)
        return view
    }
}
