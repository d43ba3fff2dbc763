/*
 * Runs a paged list view model through a refresh and two load-mores, checking the items, the
 * cursor and the load-more state kept in its list state. Pages come from suspend functions, so
 * each step idles the main looper before it checks.
 */
package com.bytedance.ext_power_list

import android.os.Looper
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.viewModel.StateStore
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AssemListViewModelTest {

    data class Row(val n: Int) : CellModel

    data class RowsState(override val listState: AssemListStateWrapper<Row> = AssemListStateWrapper()) :
        AssemListState<RowsState, Row>

    /** Two pages of two rows: the first gives cursor 2, the second is the last. */
    class RowsViewModel : AssemListViewModel<RowsState, Row, Int>() {
        override fun createInitialState() = RowsState()

        /**
         * Refresh gives rows 0 and 1 and the next key, 2.
         */
        override suspend fun onRefresh(): PageResult<Int> = PageResult.success(next = 2, data = listOf(Row(0), Row(1)))

        /**
         * A page at key k holds rows k and k+1 and is always the last page.
         */
        override suspend fun loadPage(key: Int): PageResult<Int> = PageResult.complete(listOf(Row(key), Row(key + 1)))

        override fun updateListState(newListState: AssemListStateWrapper<Row>) {
            // Each new list state is stored by a reducer on the bound store.
            setState { copy(listState = newListState) }
        }
    }

    @Test
    fun loadsFirstPageThenNextIntoListState() {
        val vm = RowsViewModel()
        // Binds the view model to a fresh store before any load.
        vm.init(StateStore()) { it }

        vm.refresh()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Row(0), Row(1)), vm.stateValue.items)
        assertEquals(2, vm.listState.cursor)
        assertTrue(vm.listState.hasMore)

        vm.loadMore()
        shadowOf(Looper.getMainLooper()).idle()
        // Loading key 2 appends rows 2 and 3 after the first page.
        assertEquals((0..3).map { Row(it) }, vm.stateValue.items)
        assertEquals(Success(LoadMoreState(hasMore = false, isEmpty = false)), vm.stateValue.loadMoreState)
        assertFalse(vm.listState.hasMore)

        // With no more pages, loadMore asks for none.
        vm.loadMore()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, vm.stateValue.items.size)
    }
}
