/*
 * Builds a vertical container whose ViewPager fills the space below an optional tab bar. Every
 * other child view the UIGroup adds becomes a page, kept in a list that backs a PagerAdapter.
 * Inserting an x-tabbar child links it to the pager both ways: selecting a tab moves the pager,
 * and a page change selects the matching tab. Page order follows the insertion index, and each
 * change refreshes the adapter.
 */
package com.bytedance.ies.xelement.viewpager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.ui.LynxBaseUI
import com.zenlafen.tasm.behavior.ui.UIGroup

/**
 * The x-viewpager element: an x-tabbar child goes on top, each x-viewpager-item child is a page of
 * the pager below it; selecting a tab turns to its page and turning a page selects its tab.
 */
open class LynxViewPager(context: LynxContext) : UIGroup<LinearLayout>(context) {
    /**
     * This is valid only after createView, since the cast relies on the view being the
     * PagerContainer made there.
     */
    private val container get() = mView as PagerContainer

    override fun createView(context: Context?): LinearLayout = PagerContainer(context!!)

    override fun insertChild(child: LynxBaseUI, index: Int) {
        super.insertChild(child, index)
        (child as? LynxTabBarView)?.let { container.link(it.view) }
    }

    fun getPager(): ViewPager = container.pager

    /** The tab bar's view is put above the pager; every other child view becomes a page. */
    class PagerContainer(context: Context) : LinearLayout(context) {
        val pager = ViewPager(context)
        private val pages = mutableListOf<View>()
        private val pageAdapter = object : PagerAdapter() {
            override fun getCount(): Int = pages.size

            override fun isViewFromObject(view: View, item: Any): Boolean = view === item

            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                pages[position].also { container.addView(it) }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                container.removeView(item as View)
            }

            // Returning POSITION_NONE for a page no longer in the list makes the pager drop it on
            // the next notifyDataSetChanged. A page still present reports its new index.
            override fun getItemPosition(item: Any): Int = pages.indexOf(item).takeIf { it >= 0 } ?: POSITION_NONE
        }

        init {
            orientation = VERTICAL
            pager.adapter = pageAdapter
            // Zero height with weight 1 lets the pager take all the height the tab bar leaves.
            // super.addView bypasses the page routing in addView below.
            super.addView(pager, -1, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        }

        override fun addView(child: View, index: Int) {
            if (child is TabLayout) {
                // The tab bar is always pinned at index 0, above the pager, whatever index was
                // asked for.
                super.addView(child, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                return
            }
            // An out-of-range index appends. With 3 pages, index 7 or -1 both insert at position
            // 3.
            pages.add(if (index < 0 || index > pages.size) pages.size else index, child)
            pageAdapter.notifyDataSetChanged()
        }

        override fun removeView(view: View) {
            // Pages are never direct children of the container, so only views not in the list go
            // to super.
            if (pages.remove(view)) {
                pager.removeView(view)
                pageAdapter.notifyDataSetChanged()
            } else {
                super.removeView(view)
            }
        }

        fun link(tabs: TabLayout) {
            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The guard covers a tab bar with more tabs than pages: a tab with no page
                    // leaves the pager where it is.
                    if (tab.position < pages.size) pager.currentItem = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Only an unselected tab is selected, which stops the tab and page listeners
                    // from triggering each other back and forth.
                    tabs.getTabAt(position)?.takeIf { !it.isSelected }?.select()
                }
            })
        }
    }
}
