/*
 * Custom FrameLayout that inflates the search result tab list layout into itself on construction
 * and offers one setter for the description text.
 */
package com.fenleza.business.home.search.result.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenleza.business.home.HomeResources
import com.bytedance.tux.input.TuxTextView

class SearchResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Maps ids to views and is filled lazily by findCachedView; nothing in this class removes
     * entries.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    init {
        LayoutInflater.from(context).inflate(HomeResources.Layouts.home_fragment_search_result_tab_list_view, this, true)
    }

    fun setDesText(text: String) {
        // Throws a NullPointerException if the layout lacks des_text, because the !! rejects a
        // null lookup.
        findCachedView<TuxTextView>(HomeResources.ViewIds.des_text)!!.setText(text)
    }

    // Looks a view up by id once and keeps it for later calls.
    private inline fun <reified T : View> findCachedView(id: Int): T? {
        val view = viewCache[id] ?: (findViewById<T>(id)?.also { viewCache[id] = it })
        return view as T?
    }
}
