/*
 * Copies a state's cell list into a new mutable list, lets the callback edit it, then stores it as
 * the view model's list state.
 */
package com.fenleza.business.home.comment.model

import android.util.Log
import com.bytedance.ies.powerlist.model.CellModel

internal class ApplyListState(
    private val callback: (MutableList<CellModel>) -> Unit,
    private val model: CommentListViewModel
) {
    fun applyStateAndLog(it: CommentListState) {
        // A null list becomes an empty list, so the callback always gets a list.
        val list = it.listState.list?.toMutableList() ?: mutableListOf()
        Log.d("CommentListViewModel", "pre: ${list.size}")
        callback.invoke(list)

        model.setListState(it.listState.copy(list = list))

        Log.d("CommentListViewModel", "pre2: ${list.size}")
    }
}
