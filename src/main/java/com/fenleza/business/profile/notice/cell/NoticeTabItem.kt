/*
 * Notice cell carrying a tab string, matched to other cells by noticeId alone.
 */
package com.fenleza.business.profile.notice.cell

import butterfly.message.notice.notice_common.kotlin.Notice
import com.bytedance.ies.powerlist.model.CellModel as a_2

/**
 * Keeps identity equals from Any, as no equals override exists.
 */
class NoticeTabItem(subNotice: Notice?, val tab: String) : NoticeItem(subNotice) {
    override fun areItemTheSame(other: a_2): Boolean {
        // Tab is ignored here; a null notice or id becomes 0L.
        val a = this.subNotice?.noticeId ?: 0L
        return a == (other as? NoticeTabItem)?.subNotice?.noticeId ?: 0L
    }
}
