package com.bytedance.flow.butterfly.profile.recommendUser.cell

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.tux.input.TuxTextView

class RecUserTitleItemCell : PowerCell<RecommendUserTitleItem>() {
    override fun B_(): Int = R.layout.item_rec_user_title

    override fun a(t: RecommendUserTitleItem) {
        super.a(t)
        itemView.findViewById<TuxTextView>(R.id.title)?.text = t.text
    }

    /**
     * Full span stretches the title across all staggered-grid columns. Under other layout managers
     * the cast yields null and nothing changes.
     */
    override fun b_() {
        super.b_()
        (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
    }
}
