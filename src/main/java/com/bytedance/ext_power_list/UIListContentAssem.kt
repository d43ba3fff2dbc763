package com.bytedance.ext_power_list

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.config.PageConfig

/**
 * A content assem that shows the list of its [getListViewModel] in its [list]: once its view is
 * created, the list takes the assem's [createPageConfig], shows each list state's items, asks for
 * the next page when scrolled near its end (while the config says it has one) and, unless the
 * config turns `initRefresh` off, loads the first page into an empty list.
 */
abstract class UIListContentAssem : UIContentAssem() {

    abstract val list: PowerList

    abstract fun createPageConfig(): PageConfig

    abstract fun getListViewModel(): AssemListViewModel<*, *, *>

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        bindList()
    }

    private fun bindList() {
        val config = createPageConfig()
        val powerList = list
        powerList.powerAdapter.pageConfigSubject.onNext(config)
        val viewModel = getListViewModel()
        var drawnUpdates = 0
        @Suppress("UNCHECKED_CAST")
        (viewModel as AssemListViewModel<*, CellModel, *>).observeListState(this) { state ->
            // Items changed in place look unchanged to a diff: they are all drawn again.
            if (state.updates != drawnUpdates) {
                powerList.state.replaceAll(state.items)
            } else {
                powerList.state.refreshData(state.items)
            }
            drawnUpdates = state.updates
        }
        if (config.hasNext) {
            powerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val last = manager.findLastVisibleItemPosition()
                    if (last != RecyclerView.NO_POSITION &&
                        last + config.preloadSize >= (recyclerView.adapter?.itemCount ?: 0) - 1
                    ) {
                        viewModel.loadMore()
                    }
                }
            })
        }
        if (config.initRefresh && viewModel.listState.items.isEmpty()) viewModel.refresh()
    }
}
