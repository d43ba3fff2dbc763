/*
 * Binds a header row in the notice list: the layout's title view shows the NoticeHeaderItem's
 * text, and nothing else changes per bind.
 */
package com.fenleza.business.profile.notice.cell

import com.fenleza.business.profile.ProfileResources
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.ies.powerlist.PowerCell

class NoticeHeaderItemCell : PowerCell<NoticeHeaderItem>() {
    override fun getLayoutId(): Int {
        return ProfileResources.Layout2.noticeHeaderItemCell
    }

    override fun bindCell(cellData: NoticeHeaderItem) {
        super.bindCell(cellData)
        itemView.findViewById<BFTextView>(ProfileResources.Id.headerTitle)?.text = cellData.text
    }
}
