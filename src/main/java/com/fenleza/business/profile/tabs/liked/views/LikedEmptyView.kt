/*
 * Shows the liked tab's empty state. It inflates the shared liked exception layout into itself.
 * The caller then runs updateEmptyState after construction, which picks the my-liked or
 * others-liked message by comparing the given user id with the signed-in one.
 */
package com.fenleza.business.profile.tabs.liked.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.views.ProfileCommonExceptionView
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.frameworks.apm.trace.MethodCollector

class LikedEmptyView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        MethodCollector.i(6451)
        // Passing attachToRoot as true adds the inflated layout as a child of this frame.
        LayoutInflater.from(context).inflate(ProfileResources.Layout2.profile_liked_exception, this, true)
        MethodCollector.o(6451)
    }


    // Looks up a child view by id and caches it once found.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedViewById(viewId: Int): T? {
        MethodCollector.i(6566)
        // A cached view of the wrong type fails the cast, so it is found again and its cache entry
        // is replaced. A miss caches nothing and returns null.
        val view = views[viewId] as? T ?: findViewById<T?>(viewId)?.also {
            views[viewId] = it
        }
        MethodCollector.o(6566)
        return view
    }

    fun updateEmptyState(userId: Long) {
        MethodCollector.i(6560)
        findCachedViewById<ProfileCommonExceptionView>(ProfileResources.Id.exception_view)
                ?.let {
            val currentUserId = AccountManager.getUserId()
            // A null currentUserId, or any value not equal to userId, selects OTHERS_LIKED_EMPTY.
            // Only an exact match selects MY_LIKED_EMPTY.
            it.showError(
                    if (currentUserId == null || userId != currentUserId) ProfileCommonExceptionView.ErrorType.OTHERS_LIKED_EMPTY else
                        ProfileCommonExceptionView.ErrorType.MY_LIKED_EMPTY)
            // If the layout has no exception_view, none of these calls happen. The top space is
            // 100 dp converted to pixels, and 0 is passed to setBgColor.
            it.setTopSpaceHeight(DimensionUtils.dpToPx(100))
            it.setBgColor(0)
        }
        MethodCollector.o(6560)
    }

    private val views = mutableMapOf<Int, View>()
}
