package com.bytedance.tux.tooltip

import android.view.View

/** A shown tooltip, as its builder hands it out (the popup window is the one kind). */
interface TuxTooltipHost {
    /** Lays the tooltip out beside its anchor (the other side if it does not fit) and shows it. */
    fun updateAndShow()

    fun setShowCallback(listener: TuxTooltipListeners.ShowListener?)

    fun setDismissCallback(listener: TuxTooltipListeners.DismissListener?)

    fun applyOutsideTouchable(outsideTouchable: Boolean)

    fun setTouchableWithClick(touchable: Boolean, clickListener: View.OnClickListener?)

    fun dismiss()

    fun isShowing(): Boolean
}
