package com.bytedance.tux.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bytedance.tux.navigation.NavBarProvider
import com.bytedance.tux.navigation.TuxNavBar

/**
 * A nav bar over a content area that holds a fragment. The area scrolls when set up so; a
 * fragment that is a [NavBarProvider] fills the nav bar.
 */
class ScrollableContentWithNavBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val navBar = TuxNavBar(context)

    private var contentArea: ViewGroup = FrameLayout(context)

    init {
        orientation = VERTICAL
    }

    fun setup(navBarEnabled: Boolean = true, scrollable: Boolean = false) {
        removeAllViews()
        if (navBarEnabled) addView(navBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        contentArea = if (scrollable) NestedScrollView(context).apply { isFillViewport = true } else FrameLayout(context)
        contentArea.id = View.generateViewId()
        addView(contentArea, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    /**
     * Shows [fragment] in the content area through [fragmentManager] (the host's child fragment
     * manager); nothing without a fragment.
     */
    fun showFragment(fragmentManager: FragmentManager, fragment: Fragment?) {
        fragment ?: return
        if (contentArea.parent == null) setup()
        (fragment as? NavBarProvider)?.let { navBar.setNavActions(it.getNavBar()) }
        fragmentManager.beginTransaction().replace(contentArea.id, fragment).commitNowAllowingStateLoss()
    }
}
