/*
 * Renders the go-to-user-results entry. A debounced tap on its text view switches the search view
 * model to the "user" tab.
 */
package com.fenleza.business.home.search.result.assem.cell

import androidx.lifecycle.SharedViewModelProvider
import com.fenleza.business.home.R
import com.fenleza.business.home.search.SearchViewModel
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.tux.input.TuxTextView

class SearchGotoUserResultItemCell : PowerCell<SearchGotoUserResultItem>() {

    /**
     * Resolved lazily, on the first tap, from SharedViewModelProvider against this cell's
     * lifecycle.
     */
    private val viewModel by lazy {
        SharedViewModelProvider().get(lifecycle, SearchViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_search_goto_user_result
    }

    override fun bindCell(t: SearchGotoUserResultItem) {
        itemView.findViewById<TuxTextView>(R.id.go_to_user_result)?.setDebouncedClickListener {
            this.viewModel.setTabId("user")
        }
    }
}
