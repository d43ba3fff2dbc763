/*
 * Drives drag-to-reorder for a MovableMultiTypeAdapter through ItemTouchHelper. String items stay
 * fixed, and any other item can be dragged horizontally. When a drag starts it logs a sort event,
 * tells the adapter a move session began, and enlarges and fades the dragged view. Each accepted
 * move goes to the adapter's moveItem, and the idle state ends the session and restores the view,
 * so onMoveStart and onMoveFinish bracket the moves of one drag.
 */
package com.fenleza.business.creation.publish.assem

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.CommonEventTracker

class LongPressMovableTouchHelperCallback(
    private val adapter: MovableMultiTypeAdapter,
    private val context: Context?
) : ItemTouchHelper.Callback() {

    /**
     * String entries get zero flags, so they can't be picked up; other items get LEFT or RIGHT
     * drag flags and no swipe flags. A position past the end gives null from getOrNull, which is
     * not a String, so it is treated as draggable.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (adapter.items.getOrNull(viewHolder.layoutPosition) is String) {
            makeMovementFlags(0, 0)
        } else {
            val dragFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags)
        }
    }

    override fun chooseDropTarget(
        selected: RecyclerView.ViewHolder, //选中的
        dropTargets: List<RecyclerView.ViewHolder>, //拖拽到的地方
        curX: Int,//当前拖动 View 的左侧 X
        curY: Int
    ): RecyclerView.ViewHolder? {
        // A single candidate is taken directly, skipping the base class's distance-based choice;
        // with none or several, the base implementation decides.
        return if (dropTargets.size == 1) {
            dropTargets[0]
        } else {
            super.chooseDropTarget(selected, dropTargets, curX, curY)
        }
    }

    /**
     * The dragged view must cross half of a target's size before a move is considered.
     */
    override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return 0.5f
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        if (adapter.items.getOrNull(target.layoutPosition) is String) { // String items can't be a drop target
            return false
        }
        // Returning true tells ItemTouchHelper the swap took effect, so dragging continues from
        // the new position.
        adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    /**
     * Left empty because getMovementFlags never grants swipe flags.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    /**
     * Keeps the view enlarged at drag start so the idle branch can reset it; it is not cleared
     * afterwards.
     */
    private var draggedView: View? = null
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        when (actionState) {
            // onMoveFinish runs whenever the idle state is reported, and then the last dragged
            // view gets its alpha and scale back.
            ItemTouchHelper.ACTION_STATE_IDLE -> {
                adapter.onMoveFinish()
                if (draggedView != null) {
                    draggedView?.apply {
                        alpha = 1.0f
                        scaleX = 1.0f
                        scaleY = 1.0f
                    }
                }
            }
            // The adapter's recorded positions are reset before any onMove of this drag, and the
            // picked view is set to alpha 0.8 and scale 1.1.
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                CommonEventTracker.trackWithContext("publish_image_sort", context = context)
                adapter.onMoveStart()
                draggedView = viewHolder?.itemView?.also {
                    it.apply {
                        alpha = 0.8f
                        scaleX = 1.1f
                        scaleY = 1.1f
                    }
                }
            }
        }
    }
}
