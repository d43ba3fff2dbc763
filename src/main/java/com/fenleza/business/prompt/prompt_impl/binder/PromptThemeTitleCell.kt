/*
 * Renders a section title row in the theme list from a ThemeTitleItem.
 */
package com.fenleza.business.prompt.prompt_impl.binder

import android.view.View
import android.view.ViewGroup
import com.fenleza.business.prompt.prompt_impl.R
import com.fenleza.business.prompt.prompt_impl.theme.ThemeTitleItem
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.tux.input.TuxTextView

class PromptThemeTitleCell : PowerCell<ThemeTitleItem>() {
    override fun createItemView(parent: ViewGroup): View =
        inflateItemView(
            parent,
            R.layout.layout_prompt_rv_tv_item
        )

    override fun bindCell(cellModel: ThemeTitleItem) {
        super.bindCell(cellModel)
        // The text is read through getCellData() after super.bindCell. If the cell data is null,
        // the text is set to null rather than keeping an old title.
        val titleTextView = itemView.findViewById<TuxTextView>(R.id.tv_prompt)!!
        titleTextView.text = getCellData()?.content
    }
}
