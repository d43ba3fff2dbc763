/*
 * Builds a CoordinatorLayout holding an app bar above a full-size slot frame, and places each
 * child element's view by its type. The header goes into the bar with scroll flags, the toolbar is
 * appended to the bar, slot content goes into the frame, and anything else goes straight into the
 * coordinator. The slot's ScrollingViewBehavior ties its scrolling to the bar's offset, which is
 * what folds the header. createView must run before insertChild, because both lateinit views are
 * set there.
 */
package com.bytedance.ies.xelement.viewpager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bytedance.ies.xelement.viewpager.childitem.LynxFoldHeader
import com.bytedance.ies.xelement.viewpager.childitem.LynxFoldSlot
import com.bytedance.ies.xelement.viewpager.childitem.LynxFoldToolbar
import com.google.android.material.appbar.AppBarLayout
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.ui.LynxBaseUI
import com.zenlafen.tasm.behavior.ui.LynxUI
import com.zenlafen.tasm.behavior.ui.UIGroup

/**
 * The x-foldview element: the header folds away as the slot's content scrolls up, the toolbar
 * stays pinned above the slot.
 */
open class LynxFoldView(context: LynxContext) : UIGroup<CoordinatorLayout>(context) {
    protected lateinit var appBar: FoldAppBar
    private lateinit var slot: FrameLayout

    /**
     * Needs a non-null context. The bar wraps its content height, while the slot fills the
     * coordinator and is placed below the bar by its behavior.
     */
    override fun createView(context: Context?): CoordinatorLayout {
        val ctx = context!!
        appBar = FoldAppBar(ctx)
        slot = FrameLayout(ctx)
        return CoordinatorLayout(ctx).apply {
            addView(appBar, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(slot, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                behavior = AppBarLayout.ScrollingViewBehavior()
            })
        }
    }

    override fun insertChild(child: LynxBaseUI, index: Int) {
        mChildren.add(index, child)
        // The child is recorded in mChildren even when it has no view, so a later removeChild
        // still finds it.
        val view = (child as? LynxUI<*>)?.view ?: return
        when (child) {
            is LynxFoldHeader -> appBar.addView(view, 0, AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // The header goes in at index 0, so it sits above a toolbar added earlier. SCROLL
                // moves it with the content's scroll, and EXIT_UNTIL_COLLAPSED stops it at its
                // minimum height.
                scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            })
            is LynxFoldToolbar -> appBar.addView(view, AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            is LynxFoldSlot -> slot.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            else -> mView.addView(view)
        }
    }

    override fun removeChild(child: LynxBaseUI) {
        if (mChildren.remove(child)) {
            // The view is detached from whichever parent it was placed in (bar, slot or
            // coordinator), so removal needs no type check.
            val view = (child as? LynxUI<*>)?.view ?: return
            (view.parent as? ViewGroup)?.removeView(view)
        }
    }

    /** Whether the user may fold the header by dragging the bar itself. */
    fun setScrollEnable(enabled: Boolean) = appBar.setScrollEnable(enabled)

    /** The app bar whose drag follows the fold view's scroll switch. */
    class FoldAppBar(context: Context) : BaseCustomAppBarLayout(context, null) {
        override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> = AppBarLayout.Behavior().apply {
            setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                // This is read on each drag attempt, so toggling setScrollEnable takes effect
                // without rebuilding the behavior.
                override fun canDrag(appBarLayout: AppBarLayout): Boolean = isScrollEnabled
            })
        }
    }
}
