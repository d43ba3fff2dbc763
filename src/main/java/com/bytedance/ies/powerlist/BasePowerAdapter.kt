/*
 * Abstract RecyclerView adapter whose view holders are PowerCells; subclasses supply cell class
 * registration, the cell model list and its store, refresh, a header view and page configuration.
 */
package com.bytedance.ies.powerlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.ConfigFrom
import com.bytedance.ies.powerlist.page.config.PageConfig

abstract class BasePowerAdapter : RecyclerView.Adapter<PowerCell<out CellModel>>() {
    /**
     * Cell classes may be passed as null elements.
     */
    abstract fun registerCells(vararg cellClass: Class<out PowerCell<*>>?)

    abstract fun getCells(): MutableList<CellModel>?

    abstract val cellStore: ListState<CellModel>?

    abstract fun refresh()

    abstract fun setHeaderView(header: View)

    abstract fun setPageConfig(
        pageConfig: PageConfig,
        from: ConfigFrom?
    )
}
