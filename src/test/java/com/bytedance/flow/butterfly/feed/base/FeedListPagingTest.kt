/*
 * Drives a BaseListViewModel subclass against an in-memory Backend and checks the rows a PowerList
 * shows. Robolectric's main looper is idled after each call so that the view model's work and the
 * registry's update have landed before the test asserts. setUp hands the view model a StateStore
 * and registers a PowerListRegistry on the list's state, so the tests can read rows from
 * list.state.items. Backend records every cursor it is asked for, which lets a test see which page
 * was fetched again.
 */
package com.bytedance.flow.butterfly.feed.base

import android.os.Looper
import com.bytedance.assem.arch.extensions.Empty
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.viewModel.StateStore
import com.bytedance.ext_power_list.AssemListStateWrapper
import com.bytedance.ext_power_list.PowerListState
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.lang.ref.WeakReference

/** A feed list view model pages into a PowerList through its registry, as a list assem wires them. */
@RunWith(RobolectricTestRunner::class)
class FeedListPagingTest {

    /**
     * A data class, so assertEquals compares rows by n rather than by identity.
     */
    data class Row(val n: Int) : CellModel

    data class FeedState(override val listState: AssemListStateWrapper<CellModel> = AssemListStateWrapper()) :
        PowerListState<FeedState, CellModel>

    /** The server: pages of two rows from a cursor, the last one at [end]; [failNext] fails one request. */
    class Backend(private val end: Int) {
        val asked = mutableListOf<Int>()
        /**
         * failNext is one-shot: page clears it before returning the failure, so the next request
         * succeeds.
         */
        var failNext = false

        fun page(cursor: Int): PageResult<Int> {
            // The cursor is recorded before the failure check, so failed requests also appear in
            // asked.
            asked += cursor
            if (failNext) {
                failNext = false
                return PageResult.fail(IOException("timeout"))
            }
            val rows = listOf(Row(cursor), Row(cursor + 1))
            // With end = 6, cursor 0 returns rows 0 and 1 with next 2, and cursor 2 returns rows 2
            // and 3 with next 4. Cursor 4 has 4 + 2 >= 6, so it returns rows 4 and 5 as the
            // complete last page.
            return if (cursor + 2 >= end) PageResult.complete(rows) else PageResult.success(next = cursor + 2, data = rows)
        }
    }

    class FeedViewModel(private val backend: Backend) : BaseListViewModel<CellModel, FeedState, Int>() {
        override fun createInitialState() = FeedState()
        override suspend fun fetchRefresh() = backend.page(0)
        override suspend fun fetchLoadMore(cursor: Int) = backend.page(cursor)
        override fun reduceState(state: FeedState, newListState: AssemListStateWrapper<CellModel>) =
            state.copy(listState = newListState)
    }

    private val backend = Backend(end = 6)
    private val viewModel = FeedViewModel(backend)
    private lateinit var list: PowerList

    @Before
    fun setUp() {
        viewModel.init(StateStore()) { it }
        list = PowerList(RuntimeEnvironment.getApplication())
        // The list is kept in a field, so the state the registry holds through the WeakReference
        // stays reachable for the whole test.
        viewModel.addObserver(PowerListRegistry(WeakReference(list.state)), null)
    }

    /**
     * Runs every task queued on the main looper, including work that is posted back from the view
     * model's fetches.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun rows(vararg n: Int) = n.map { Row(it) }

    @Test
    fun pagesFirstPageThenMoreAndKeepsRowsOnAnErrorPage() {
        viewModel.refresh()
        idle()
        assertEquals(rows(0, 1), list.state.items)

        viewModel.loadMore()
        idle()
        assertEquals(rows(0, 1, 2, 3), list.state.items)

        backend.failNext = true
        viewModel.loadMore()
        idle()
        // A failed load-more marks loadMoreState as Fail but does not clear the rows that were
        // already shown.
        assertTrue(viewModel.state.loadMoreState is Fail)
        assertEquals(rows(0, 1, 2, 3), list.state.items)
    }

    @Test
    fun failedLoadMoreRetriesItsCursorAndRefreshStartsOver() {
        viewModel.refresh()
        idle()
        backend.failNext = true
        viewModel.loadMore()
        idle()
        viewModel.loadMore()
        idle()
        viewModel.loadMore()
        idle()
        // The failed page is asked for again with the same cursor; the last page ends the list.
        assertEquals(listOf(0, 2, 2, 4), backend.asked)
        assertEquals(rows(0, 1, 2, 3, 4, 5), list.state.items)
        // After the complete page from cursor 4, nothing more can be loaded.
        assertFalse(viewModel.listState.hasMore)

        viewModel.refresh()
        idle()
        assertEquals(rows(0, 1), list.state.items)
        // Refresh resets paging: rows go back to the first page, loadMoreState returns to Empty
        // and hasMore is true again.
        assertEquals(Empty, viewModel.state.loadMoreState)
        assertTrue(viewModel.listState.hasMore)
    }
}
