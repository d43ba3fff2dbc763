/*
 * Base list screen: once its view exists, it sends the page config to the power list's adapter and
 * registers a registry over the list state with the view model. If the config has more pages, a
 * scroll listener asks the view model to load more near the end. onDestroy unregisters that same
 * registry, held in listObserver.
 */
package com.bytedance.flow.butterfly.feed.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.flow.butterfly.utils.getVisibleItemRange
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.config.PageConfig
import com.ss.android.agilelogger.ALog
import java.lang.ref.WeakReference

abstract class BaseListAssem<Cursor, VM : BaseListViewModel<*, *, out Cursor>> : UIContentAssem() {

    abstract val viewModel: VM

    protected var listObserver: PowerListRegistry? = null

    /**
     * Passed to addObserver with the registry; null leaves lists unchanged.
     */
    protected open val listTransformer: ((List<CellModel>) -> List<CellModel>)? = null

    abstract val powerList: PowerList

    abstract val listConfig: PageConfig

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        initPowerList()
    }

    protected open fun initPowerList() {
        val config = listConfig
        // Read once here, so later changes to listConfig are not applied.
        powerList.powerAdapter.pageConfigSubject.onNext(config)
        listObserver = PowerListRegistry(WeakReference(powerList.state))
        viewModel.addObserver(listObserver, listTransformer)

        // hasNext is checked only at setup, so no scroll listener exists when the first config has
        // no next page.
        if (config.hasNext) {
            powerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 加载更多
                    val range = recyclerView.getVisibleItemRange()
                    // Loads more once the last visible position plus config.preloadSize reaches the last
                    // adapter index. With 20 items and config.preloadSize = 3, a last visible position of
                    // 16 triggers it. With no adapter, the count is taken as 0.
                    if (range.second + config.preloadSize >=
                        (recyclerView.adapter?.itemCount ?: 0) - 1
                    ) {
                        viewModel.loadMore()
                        ALog.d("BaseListAssem", "onScrolled: vm.manualListLoadMore()")
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        // If initPowerList never ran, listObserver is null and removeObserver returns without
        // change.
        viewModel.removeObserver(listObserver)
        super.onDestroy()
    }

}
