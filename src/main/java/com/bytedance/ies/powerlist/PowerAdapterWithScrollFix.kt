package com.bytedance.ies.powerlist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.powerlist.model.CellModel

class PowerAdapterWithScrollFix(
    powerList: RecyclerView,
    private val scrollFixView: (Context) -> ViewGroup
) : PowerAdapter(powerList) {

    override fun createItemView(powerCell: PowerCell<out CellModel>, parent: ViewGroup): View {
        val view = super.createItemView(powerCell, parent)
        // 用 scrollFixView 创建的容器包裹 item view
        return scrollFixView.invoke(parent.context).apply {
            // The wrapper becomes the item's root, so it gets match-parent width and wrap-content height. The inflated
            // view keeps its own params inside it.
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(view)
        }
    }
}
