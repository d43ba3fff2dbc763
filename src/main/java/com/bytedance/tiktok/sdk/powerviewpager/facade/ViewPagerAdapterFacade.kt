/*
 * Wraps a ViewPager2 and the BasePowerAdapter driving it, forwarding data, observer and cell-class
 * calls to the adapter. applyConfig converts the builder to a PageConfig for the adapter, then
 * separately copies a positive offscreenPageLimit onto the ViewPager2. bindScope reaches the
 * pager's inner RecyclerView to attach a ComponentProvider scope.
 */
package com.bytedance.tiktok.sdk.powerviewpager.facade

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.ies.powerlist.BasePowerAdapter
import com.bytedance.ies.powerlist.ListState
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.ConfigFrom
import com.bytedance.provider.ComponentProvider
import com.bytedance.tiktok.sdk.powerviewpager.config.ViewPagerConfigBuilder
import com.bytedance.tiktok.sdk.powerviewpager.config.ViewPagerConfigConverter
import com.bytedance.vscope.recycler.RecyclerViewScopeBinder

internal class ViewPagerAdapterFacade(
    private val viewPager2: ViewPager2,
    private val viewAdapter: BasePowerAdapter
) : ViewPagerCellFacade {
    override fun getDataSource(): ListState<CellModel> {
        // requireNotNull throws IllegalArgumentException while the adapter has no cell store, so
        // call this only once the store exists.
        return requireNotNull(viewAdapter.cellStore)
    }

    override fun addDataObserver(observer: RecyclerView.AdapterDataObserver) {
        viewAdapter.registerAdapterDataObserver(observer)
    }

    @SuppressLint("RestrictedApi")
    override fun bindScope(vScope: ComponentProvider) {
        // The cast assumes the first child of ViewPager2 is its RecyclerView; any other child type
        // throws ClassCastException.
        val recyclerView = viewPager2.getChildAt(0) as RecyclerView
        RecyclerViewScopeBinder.bind(recyclerView, vScope)
    }

    override fun applyConfig(configBuilder: ViewPagerConfigBuilder) {
        viewAdapter.setPageConfig(
            ViewPagerConfigConverter.toPowerConfig(configBuilder),
            ConfigFrom.Direct
        )

        // offscreenPageLimit is not part of PageConfig, so it is set on the ViewPager2 itself
        // after the adapter config.
        applyOffscreenPageLimit(configBuilder)
    }

    private fun applyOffscreenPageLimit(configBuilder: ViewPagerConfigBuilder) {
        // The default -1 and 0 are skipped, leaving the pager's current limit; a value of 2 sets
        // the limit to 2.
        if (configBuilder.offscreenPageLimit > 0) {
            viewPager2.offscreenPageLimit = configBuilder.offscreenPageLimit
        }
    }

    override fun registerCellClasses(vararg classes: Class<out PowerCell<*>>) {
        viewAdapter.registerCells(*classes)
    }

    override fun getCells(): List<CellModel> {
        // A null list from the adapter becomes an empty list, so callers never receive null.
        return viewAdapter.getCells().orEmpty()
    }
}
