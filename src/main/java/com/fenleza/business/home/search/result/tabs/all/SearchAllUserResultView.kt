/*
 * Shows user search results in a PowerList and reports which user cells scroll into view.
 * Construction inflates the layout, registers both user cell types and binds the exposure helper.
 * The helper keys cells by user id, then maps the seen keys back to cells and tracks each one with
 * its position. setItems fills or clears the list.
 */
package com.fenleza.business.home.search.result.tabs.all

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.search.result.tracker.SearchResultTracker
import com.fenleza.business.home.search.result.assem.cell.SearchGotoUserResultItemCell
import com.fenleza.business.home.search.result.assem.cell.SearchUserResultItem
import com.fenleza.business.home.search.result.assem.cell.SearchUserResultItemCell
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.mob.ExposureHelper
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.ies.powerlist.model.CellModel

class SearchAllUserResultView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var powerList: PowerList? = null
    // 曝光相关
    private val exposureHelperLazy: ExposureHelper by lazy { createExposureHelper() }

    init {
        LayoutInflater.from(context).inflate(HomeResources.LayoutIds.ax, this, true)
        powerList = findViewById(HomeResources.ViewIds.gd)
        powerList?.registerCell(SearchGotoUserResultItemCell::class.java)
        powerList?.registerCell(SearchUserResultItemCell::class.java)
        powerList?.setItemAnimator(null)
        // 曝光相关
        exposureHelperLazy.bind(powerList, { index ->
            val item = powerList?.state?.items?.getOrNull(index)
            // Only SearchUserResultItem cells get a key, which is their user id as text; other
            // cells, out-of-range indexes and null ids give an empty string.
            if (item is SearchUserResultItem) {
                item.userResult?.user?.userId?.toString() ?: ""
            } else ""
        }, { items, _, _ ->
            val exposureItems = mutableListOf<CellModel>()
            // Each seen key is matched to the first user cell with that id in the current items,
            // and keys with no match are dropped.
            items.forEach { userId ->
                val item = powerList?.state?.items?.find { cellModel ->
                    cellModel is SearchUserResultItem && cellModel.userResult?.user?.userId?.toString() == userId
                }
                item?.let { exposureItems.add(it) }
            }
            exposureItems.forEach { cellModel ->
                if (cellModel is SearchUserResultItem) {
                    // Falls back to 0 only when the list or its state is null.
                    val index = powerList?.state?.items?.indexOf(cellModel) ?: 0
                    SearchResultTracker.trackExposeUser(context, cellModel.userResult, index)
                }
            }
        }, { _, _, _ -> })
    }

    fun setItems(list: List<CellModel>?) {
        // Null or empty input clears the list but does not hide the view.
        if (list.isNullOrEmpty()) {
            powerList?.state?.refreshData(emptyList())
        } else {
            this.visible()
            powerList?.state?.refreshData(list)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? View)?.layoutParams?.let { lp ->
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                // Inside a staggered grid, full span puts this view across every column, for
                // example both columns of a two-column grid.
                lp.isFullSpan = true
            }
        }
    }

    /**
     * Built on first access, which the binding in init triggers.
     */
    private fun createExposureHelper(): ExposureHelper {
        return ExposureHelper(null, scene = "search_all_result_header")
    }
}
