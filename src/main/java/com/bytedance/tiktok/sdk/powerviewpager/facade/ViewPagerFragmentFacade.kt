/*
 * Wraps a ViewPager2 and its PowerViewPagerFragmentAdapter, forwarding fragment lookup, cell
 * store, cell list and observer calls to the adapter. applyConfig accepts only a
 * FragmentPagerConfigBuilder and hands the builder itself to the adapter. It then applies a
 * positive offscreenPageLimit to the ViewPager2.
 */
package com.bytedance.tiktok.sdk.powerviewpager.facade

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.ies.powerlist.ListState
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.ConfigFrom
import com.bytedance.tiktok.sdk.powerviewpager.adapter.PowerViewPagerFragmentAdapter
import com.bytedance.tiktok.sdk.powerviewpager.config.FragmentPagerConfigBuilder
import com.bytedance.tiktok.sdk.powerviewpager.config.ViewPagerConfigBuilder

internal class ViewPagerFragmentFacade(
    private val viewPager2: ViewPager2,
    private val fragmentAdapter: PowerViewPagerFragmentAdapter
) : FragmentAdapterFacade {

    override fun applyConfig(configBuilder: ViewPagerConfigBuilder) {
        // A plain ViewPagerConfigBuilder lacks the fragment settings, so any other type fails fast
        // with RuntimeException before anything is applied.
        if (configBuilder !is FragmentPagerConfigBuilder) {
            throw RuntimeException("Can not find fragment viewpager config !")
        }
        // The smart cast makes configBuilder a FragmentPagerConfigBuilder here. It goes to the
        // adapter unconverted, unlike the cell facade, which builds a PageConfig first.
        fragmentAdapter.setPageConfig(configBuilder, ConfigFrom.Direct)

        applyOffscreenPageLimit(configBuilder)
    }

    private fun applyOffscreenPageLimit(configBuilder: ViewPagerConfigBuilder) {
        // Same rule as the cell facade: only values above zero replace the pager's limit, so the
        // default -1 leaves it unchanged.
        if (configBuilder.offscreenPageLimit > 0) {
            viewPager2.offscreenPageLimit = configBuilder.offscreenPageLimit
        }
    }

    override fun getFragment(position: Int): Fragment {
        return fragmentAdapter.getFragment(position)
    }

    override fun getDataSource(): ListState<CellModel> {
        return fragmentAdapter.cellStore
    }

    override fun addDataObserver(observer: RecyclerView.AdapterDataObserver) {
        fragmentAdapter.registerAdapterDataObserver(observer)
    }

    override fun getCells(): List<CellModel> {
        return fragmentAdapter.cells
    }
}
