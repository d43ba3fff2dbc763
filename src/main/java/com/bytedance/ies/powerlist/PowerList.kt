package com.bytedance.ies.powerlist

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import com.bytedance.ies.powerlist.header.FixedViewCell
import com.bytedance.ies.powerlist.header.HeaderItem
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.powerlist.footer.FooterState
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageAttachListener
import com.bytedance.ies.powerlist.page.PowerPageLoader
import com.bytedance.ies.powerlist.page.config.PageConfigBase

/**
 * A RecyclerView whose rows are the list state's cell models, each shown by the PowerCell class
 * registered for its type. A page source set through setPageSource fills the state page by page.
 */
open class PowerList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    val powerAdapter: PowerAdapter = PowerAdapter(this)

    val state: ListState<CellModel>
        get() = powerAdapter.cellStore

    private var pageLoader: PowerPageLoader<*>? = null

    init {
        layoutManager = LinearLayoutManager(context)
        powerAdapter.lifecycle = lifecycleOwnerOf(context)
        adapter = powerAdapter
    }

    fun register(vararg cells: Class<out PowerCell<*>>) = powerAdapter.registerCells(*cells)

    fun registerCell(cell: Class<out PowerCell<*>>) = powerAdapter.registerCells(cell)

    fun registerCells(vararg cells: Class<out PowerCell<*>>) = powerAdapter.registerCells(*cells)

    fun addHeader(view: View) = powerAdapter.setHeaderView(view)

    /** The header views above the list's items. */
    val headerCount: Int
        get() = state.items.count { it is HeaderItem }

    /** Puts [view] among the headers at [index] (0 is the top). */
    fun addHeader(index: Int, view: View) {
        powerAdapter.registerCells(FixedViewCell::class.java)
        state.insert(index, listOf(HeaderItem(view, 0)))
    }

    /**
     * [observer] hears the adapter's changes, and [PowerAdapterDataObserver.onItemsChanged] after
     * each change of the list's items.
     */
    fun addDataObserver(observer: PowerAdapterDataObserver) {
        powerAdapter.registerAdapterDataObserver(observer)
        state.addListener { _, _, _ -> observer.onItemsChanged() }
    }

    /**
     * Pages the list from source: the first refresh starts at once (unless the source's config
     * turns initRefresh off), and scrolling near either end loads the page beyond it. A footer
     * in the list hears each page event.
     */
    fun <T> setPageSource(source: PageConfigBase<T>) {
        val owner = requireNotNull(powerAdapter.lifecycle) { "a paged PowerList needs a LifecycleOwner context" }
        pageLoader?.destroy()
        val loader = PowerPageLoader(source, state)
        pageLoader = loader
        powerAdapter.pageConfigSubject.onNext(source.getConfig())
        loader.attach(PageAttachListener(owner, powerAdapter.pageConfigSubject) { data ->
            state.items.forEachIndexed { index, item ->
                if (item is FooterState) {
                    item.onEvent(data)
                    powerAdapter.notifyItemChanged(index)
                }
            }
        })
        loader.initializeOnce()
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        val loader = pageLoader ?: return
        val manager = layoutManager as? LinearLayoutManager ?: return
        val first = manager.findFirstVisibleItemPosition()
        if (first == NO_POSITION) return
        val last = manager.findLastVisibleItemPosition()
        // before: rows above the first visible one. The loader checks after - before, which is
        // one more than the rows below the last visible one.
        loader.postPreload(first, first + powerAdapter.itemCount - last)
    }

    private companion object {
        fun lifecycleOwnerOf(context: Context): LifecycleOwner? {
            var current: Context? = context
            while (current != null) {
                if (current is LifecycleOwner) return current
                current = (current as? ContextWrapper)?.baseContext
            }
            return null
        }
    }
}
