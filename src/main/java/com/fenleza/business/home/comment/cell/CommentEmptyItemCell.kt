/*
 * Binds the empty-state row of the comment list, where tapping the input entry finds the comment
 * input ability and shows input.
 */
package com.fenleza.business.home.comment.cell

import android.view.View
import com.fenleza.business.home.R
import com.fenleza.business.home.comment.ability.CommentInputAbility
import com.bytedance.assem.provider.AssemProviderUtils.findAbility
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.provider.findProviderScope

class CommentEmptyItemCell : PowerCell<CommentEmptyItem>() {

    override fun getLayoutId(): Int {
        return R.layout.comment_empty_item
    }

    override fun bindCell(t: CommentEmptyItem) {
        super.bindCell(t)

        // The safe call leaves the row without a listener if the layout lacks this view.
        itemView.findViewById<View?>(R.id.comment_empty_input_entry)?.setDebouncedClickListener {
            // The ability is looked up on each tap rather than at bind time, and the tap does
            // nothing if none is found.
            findAbility(itemView.findProviderScope(), CommentInputAbility::class.java, null)
                    ?.showInput()
        }
    }
}
