/*
 * Logs a state's list size at debug level; a null list prints "null".
 */
package com.fenleza.business.home.comment.model

import android.util.Log

internal object LogAfterState {
    fun logAfterState(state: CommentListState) {
        Log.d("CommentListViewModel", "after: ${state.listState.list?.size}")
    }
}
