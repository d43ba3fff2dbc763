/*
 * Backs the x-swiper element with a BannerViewPager whose children never go in as plain views.
 * addView only records a child in pages and notifies the adapter. The adapter attaches each page
 * when the pager instantiates it and detaches it in destroyItem. pages is the one list both sides
 * read, so its order is the page order.
 */
package com.bytedance.ies.xelement.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.ui.UIGroup

/** The x-swiper element: its x-swiper-item children as the pages of a banner pager. */
class LynxSwiperView(context: LynxContext) : UIGroup<BannerViewPager>(context) {

    override fun createView(context: Context?): BannerViewPager = SwiperPager(context!!)

    /** Children added to the pager become its pages; the adapter shows each page when it is due. */
    class SwiperPager(context: Context) : BannerViewPager(context, null) {
        private val pages = mutableListOf<View>()

        private val pageAdapter = object : PagerAdapter() {
            override fun getCount(): Int = pages.size

            override fun isViewFromObject(view: View, item: Any): Boolean = view === item

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = pages[position]
                super@SwiperPager.addView(page, -1, generateDefaultLayoutParams())
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                super@SwiperPager.removeView(item as View)
            }

            // A page no longer in pages reports POSITION_NONE, so the pager drops it after
            // notifyDataSetChanged.
            override fun getItemPosition(item: Any): Int = pages.indexOf(item).takeIf { it >= 0 } ?: POSITION_NONE
        }

        init {
            adapter = pageAdapter
        }

        override fun addView(child: View, index: Int) {
            // An out-of-range index, including -1, appends: with three pages, index 7 becomes 3.
            pages.add(if (index < 0 || index > pages.size) pages.size else index, child)
            pageAdapter.notifyDataSetChanged()
        }

        override fun removeView(view: View) {
            // Only a tracked page is detached, and the adapter is told only when something was
            // removed.
            if (pages.remove(view)) {
                super.removeView(view)
                pageAdapter.notifyDataSetChanged()
            }
        }
    }
}
