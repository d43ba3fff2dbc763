/*
 * Returns a copy of a comment state with the held list state swapped in, logging that held list's
 * size first.
 */
package com.fenleza.business.home.comment.model

import android.util.Log
import com.bytedance.ext_power_list.AssemListStateWrapper
import com.bytedance.ies.powerlist.model.CellModel

internal class LogStateUpdate(private val listState: AssemListStateWrapper<CellModel>) {
    fun logNewState(state: CommentListState): CommentListState {
        Log.d("CommentListViewModel", "newState: ${listState.list?.size}")

        return state.copy(listState = listState)
    }
}
