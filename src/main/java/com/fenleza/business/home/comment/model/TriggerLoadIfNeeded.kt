/*
 * Asks the view model to refresh when reset is set or the list is null or empty, unless a refresh
 * is already in progress.
 */
package com.fenleza.business.home.comment.model

import com.bytedance.assem.arch.extensions.Loading

internal class TriggerLoadIfNeeded(
    private val reset: Boolean,
    private val model: CommentListViewModel
) {
    fun loadIfNeeded(state: CommentListState) {
        if (state.listState.refreshState is Loading) return
        if (reset || state.listState.list.isNullOrEmpty()) {
            model.refresh()
        }
    }
}
