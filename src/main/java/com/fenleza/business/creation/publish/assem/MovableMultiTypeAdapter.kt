/*
 * Reorders its items in place and, during a drag, records the first source and the latest target
 * position so that one callback reports the net move. onMoveStart resets the record and marks
 * dragging, moveItem calls update it, and onMoveFinish clears dragging and passes the record to
 * updateDataSource.
 */
package com.fenleza.business.creation.publish.assem

import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.ss.android.agilelogger.ALog

class MovableMultiTypeAdapter(
    private val updateDataSource: (from: Int, to: Int) -> Unit
) : MultiTypeAdapter() {
    fun moveItem(from: Int, to: Int): Boolean {
        val item = items[from]
        // minus drops the first element equal to item. Example: moving 0 to 2 in [A,B,C] gives
        // [B,C], then [B,C,A].
        setItems(items.minus(item).toMutableList().apply {
            this.add(to, item)
        })
        notifyItemMoved(from, to)

        // Outside a drag the move is applied but not recorded.
        if (dragging.not()) {
            return true
        }

        // keep the first source position and the latest target position of the current drag
        ALog.i("PublishMultipleContentAssem", "from $from to $to, current From = $fromPosition, To = $toPosition")
        // Example: moves 0→1 then 1→2 in one drag leave fromPosition 0 and toPosition 2.
        if (fromPosition == -1) {
            fromPosition = from
        }

        toPosition = to
        ALog.i("PublishMultipleContentAssem", "after move, current From = $fromPosition, To = $toPosition")
        return true
    }

    private var dragging: Boolean = false

    private var fromPosition: Int = -1

    private var toPosition: Int = -1

    fun onMoveStart() {
        fromPosition = -1
        toPosition = -1
        dragging = true
    }

    /**
     * If no move happened, updateDataSource receives -1 and -1.
     */
    fun onMoveFinish() {
        dragging = false
        ALog.i("PublishMultipleContentAssem", "onMoveFinish -> fromPosition = $fromPosition, toPosition = $toPosition")
        updateDataSource(fromPosition, toPosition)
    }
}
