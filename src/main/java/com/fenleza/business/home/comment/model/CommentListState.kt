/*
 * List state of cell models for the comment list; its wrapper defaults to a freshly constructed
 * instance.
 */
package com.fenleza.business.home.comment.model

import com.bytedance.ext_power_list.AssemListStateWrapper
import com.bytedance.ext_power_list.ListState
import com.bytedance.ies.powerlist.model.CellModel

data class CommentListState(
    override val listState: AssemListStateWrapper<CellModel> = AssemListStateWrapper()
) : ListState<CommentListState, CellModel> {

}
