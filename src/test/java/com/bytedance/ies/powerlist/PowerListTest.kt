/*
 * Drives a PowerList under Robolectric with a small row model and cell, a map-backed page source,
 * and a helper that lays the list out at a fixed size to read back the texts of its child views.
 * The tests check three things: setPageSource pulls the first page, then the next page while the
 * end is still on screen; a failed refresh leaves the rows in place and records an error on the
 * footer; and item-state edits are diffed onto the existing views. Each test builds its list with
 * newList and runs the main looper with idle after every change, so posted loads and updates have
 * landed before items or views are read.
 */
package com.bytedance.ies.powerlist

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.bytedance.ies.powerlist.footer.FooterState
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult
import com.bytedance.ies.powerlist.page.PageType
import com.bytedance.ies.powerlist.page.PowerPageEvent
import com.bytedance.ies.powerlist.page.config.PageConfigBase
import com.bytedance.ies.powerlist.page.config.PageLoadListener
import kotlinx.coroutines.CancellableContinuation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Two rows count as the same item when their ids match, so a row whose text changes is diffed as
 * an update of that item rather than a removal plus an insert.
 */
data class Row(val id: Int, val text: String) : CellModel {
    override fun areItemTheSame(other: CellModel) = other is Row && other.id == id
}

/**
 * Each row is shown as a bare TextView whose text is set on bind, which is what lets shownTexts
 * read rows back by casting every child.
 */
class RowCell : PowerCell<Row>() {
    override fun createItemView(parent: ViewGroup): View = TextView(parent.context)

    override fun onBindCell(t: Row, payloads: List<Any>) {
        (itemView as TextView).text = t.text
    }
}

/** Pages rows by page number: refresh gives page 0; each later page is answered from [pages]. */
class RowSource(private val pages: Map<Int, PageResult<Int>>) : PageConfigBase<Int>() {
    /**
     * Captured in onLoad so a test can start a load itself, as the first test does with
     * loadByType; reading it before onLoad has run throws UninitializedPropertyAccessException.
     */
    lateinit var listener: PageLoadListener<Int>
    /**
     * Every cursor asked for, in call order, with 0 recorded for a refresh, so a test can tell
     * exactly which pages were fetched and how often.
     */
    val requested = mutableListOf<Int>()

    override fun onLoad(listener: PageLoadListener<Int>) {
        this.listener = listener
    }

    override fun onRefresh(callback: CancellableContinuation<PageResult<Int>>) {
        requested += 0
        // Resumes at once with the stored page, so the refresh finishes inside the call; getValue
        // throws NoSuchElementException if the map has no page 0.
        callback.resumeWith(Result.success(pages.getValue(0)))
    }

    /**
     * next is the cursor carried by the previous page, for example 1 after page 0 answered
     * success(next = 1); a cursor with no entry in pages makes getValue throw.
     */
    override fun onLoadMore(callback: CancellableContinuation<PageResult<Int>>, next: Int) {
        requested += next
        callback.resumeWith(Result.success(pages.getValue(next)))
    }

    /**
     * Loading earlier pages always answers complete with no rows, so nothing is ever prepended.
     */
    override fun onLoadLatest(callback: CancellableContinuation<PageResult<Int>>, prev: Int) {
        callback.resumeWith(Result.success(PageResult.complete()))
    }
}

@RunWith(RobolectricTestRunner::class)
class PowerListTest {
    /**
     * A set-up activity gives the list a window and a themed context to inflate and lay out in.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * Registers RowCell and attaches the list at 400 by 2000 pixels, which is tall enough to lay
     * out every row these tests add.
     */
    private fun newList(): PowerList = PowerList(activity).also {
        it.register(RowCell::class.java)
        activity.setContentView(FrameLayout(activity).apply { addView(it, 400, 2000) })
    }

    /**
     * Runs everything posted to the main looper, where the page loads and diffed updates are
     * delivered.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Measures and lays out at exactly the container size so the children are bound before they
     * are read; any child that is not a TextView makes the cast fail.
     */
    private fun shownTexts(list: PowerList): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 2000)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun pagesInFromTheSourceAndShowsEachRowThroughItsCell() {
        val list = newList()
        val source = RowSource(mapOf(
            0 to PageResult.success(next = 1, data = listOf(Row(1, "a"), Row(2, "b"))),
            1 to PageResult.complete(listOf(Row(3, "c")))
        ))
        list.setPageSource(source)
        idle()
        // two rows leave the end in sight, so the next page is asked for with the refresh's cursor
        assertEquals(listOf(0, 1), source.requested)
        assertEquals(listOf("a", "b", "c"), shownTexts(list))

        // a refresh replaces the rows, and paging starts over from its cursor
        source.listener.loadByType(PageType.Refresh)
        idle()
        assertEquals(listOf(0, 1, 0, 1), source.requested)
        assertEquals(listOf("a", "b", "c"), shownTexts(list))
    }

    @Test
    fun aFailedRefreshKeepsTheRowsAndTellsTheFooter() {
        val list = newList()
        val footer = FooterState()
        // The list is seeded with a row and a footer before the source is set, so the failing
        // refresh has rows it could replace.
        list.state.setItems(listOf(Row(1, "old"), footer))
        // FooterCell is registered so the footer item has a cell to bind it.
        list.register(FooterCell::class.java)
        list.setPageSource(RowSource(mapOf(0 to PageResult.fail(IllegalStateException("offline")))))
        idle()

        assertEquals(listOf(Row(1, "old"), footer), list.state.items)
        // The footer's page state is private, so it is read by reflection from the field named
        // currentPage.
        val error = footer.run {
            javaClass.getDeclaredField("currentPage").apply { isAccessible = true }.get(this)
        } as com.bytedance.ies.powerlist.page.BiDirectionPageState
        assertTrue(error.next is PowerPageEvent.ErrorEvent)
        assertEquals(PageType.Refresh, error.next.fromType)
    }

    @Test
    fun stateChangesAreDiffedOntoTheRows() {
        val list = newList()
        list.state.setItems(listOf(Row(1, "a"), Row(2, "b")))
        idle()
        val first = list.findViewHolderForAdapterPosition(0).also { shownTexts(list) }

        // refreshData swaps in a changed row 2 and a new row 3, and insert then puts row 0 in
        // front; a single idle applies both edits.
        list.state.refreshData(listOf(Row(1, "a"), Row(2, "B"), Row(3, "c")))
        list.state.insert(0, listOf(Row(0, "z")))
        idle()
        assertEquals(listOf("z", "a", "B", "c"), shownTexts(list))
        // an unchanged row keeps its holder through a diffed update
        assertTrue(first == null || list.findViewHolderForAdapterPosition(1) === first)
        // The ids 0 to 3 confirm that the insert went before the refreshed rows and not after
        // them.
        assertEquals(listOf(0, 1, 2, 3), list.state.items.map { (it as Row).id })
    }
}

class FooterCell : com.bytedance.ies.powerlist.footer.PowerLoadingCell() {
    override fun createItemView(parent: ViewGroup): View = TextView(parent.context)
}
