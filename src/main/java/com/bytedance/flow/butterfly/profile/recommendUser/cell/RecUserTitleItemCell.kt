/*
 * Shows a section title in the recommended-user list.
 */
package com.bytedance.flow.butterfly.profile.recommendUser.cell

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.tux.input.TuxTextView

class RecUserTitleItemCell : PowerCell<RecommendUserTitleItem>() {
    override fun getLayoutId(): Int = R.layout.item_rec_user_title

    override fun bindCell(t: RecommendUserTitleItem) {
        super.bindCell(t)
        itemView.findViewById<TuxTextView>(R.id.title)?.text = t.text
    }

    /**
     * Set on attach, when the grid's layout params exist. Full span makes the title stretch across
     * every column of a staggered grid; with other layout params nothing changes.
     */
    override fun onAttach() {
        super.onAttach()
        (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
    }
}
