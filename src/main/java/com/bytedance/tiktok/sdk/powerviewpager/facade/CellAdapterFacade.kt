/*
 * Common contract the pager facades implement over their adapter: registering data observers,
 * applying a ViewPagerConfigBuilder, and reading the cell store and current cell list.
 */
package com.bytedance.tiktok.sdk.powerviewpager.facade

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.powerlist.ListState
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.tiktok.sdk.powerviewpager.config.ViewPagerConfigBuilder

interface CellAdapterFacade {
    fun addDataObserver(observer: RecyclerView.AdapterDataObserver)

    fun applyConfig(configBuilder: ViewPagerConfigBuilder)

    fun getDataSource(): ListState<CellModel>

    fun getCells(): List<CellModel>
}
