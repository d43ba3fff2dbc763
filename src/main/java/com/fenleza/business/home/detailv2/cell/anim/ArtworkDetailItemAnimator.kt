/*
 * Item animator that shows added rows at once and slides each removed row up or down by its own
 * height over 300 ms, while remaining rows use a 300 ms move.
 */
package com.fenleza.business.home.detailv2.cell.anim

import android.graphics.Rect
import android.view.animation.LinearInterpolator

import androidx.recyclerview.widget.RecyclerView

import jp.wasabeef.recyclerview.animators.BaseItemAnimator

class ArtworkDetailItemAnimator : BaseItemAnimator() {

    private var lastItem = false

    init {
        addDuration = 0
        moveDuration = 300L
        removeDuration = 300L
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate()
            .setDuration(0)
            .setListener(DefaultAddAnimatorListener(holder))
            .start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        // With five rows, position 4 equals 5 - 1 and counts as last; with no bound adapter the
        // target is -1, so no row counts.
        lastItem = holder.position == (holder.bindingAdapter?.itemCount ?: 0) - 1
        // A visible last item slides down, any other visible item slides up
        holder.itemView.animate()
            .translationY((if (holder.itemView.getGlobalVisibleRect(Rect())) {
                if (lastItem) holder.itemView.height.toFloat() else -holder.itemView.height.toFloat()
            } else {
                // A row with no visible part stays in place but still takes the full
                // removeDuration.
                0.0f
            }))
            .setDuration(removeDuration)
            .setInterpolator(LinearInterpolator())
            .setListener(DefaultRemoveAnimatorListener(holder))
            .start()
    }
}
