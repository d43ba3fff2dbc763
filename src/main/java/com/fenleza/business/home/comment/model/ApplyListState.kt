package com.fenleza.business.home.comment.model

import android.util.Log
import com.bytedance.ies.powerlist.model.CellModel

internal class ApplyListState(
    private val callback: (MutableList<CellModel>) -> Unit,
    private val model: CommentListViewModel
) {
    fun applyStateAndLog(it: CommentListState) {
        // Works on a copy of the cells; null cells start an empty list.
        val list = it.cells?.toMutableList() ?: mutableListOf()
        Log.d("CommentListViewModel", "pre: ${list.size}")
        callback.invoke(list)
        // Skipped when the list state is null, and the new listState then carries a null state.
        CommentListViewModel.listStateOf(model)?.addAll(list)

        model.setListState(
            it.listState.copy(state = CommentListViewModel.listStateOf(model)?.state)
        )

        Log.d("CommentListViewModel", "pre2: ${list.size}")
    }
}
