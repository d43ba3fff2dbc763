/*
 * Notice cell with a tab string, matched to other cells solely by noticeId.
 */
package com.fenleza.business.profile.notice.cell

import butterfly.message.notice.notice_common.kotlin.Notice
import com.bytedance.ies.powerlist.model.CellModel as a_2

/**
 * No equals override, so equality is object identity.
 */
class NoticeTabListItem(subNotice: Notice?, val tab: String) : NoticeItem(subNotice) {
    override fun areItemTheSame(other: a_2): Boolean {
        // Tab is not compared; a missing notice or id counts as 0L.
        val a = this.subNotice?.noticeId ?: 0L
        return a == (other as? NoticeTabListItem)?.subNotice?.noticeId ?: 0L
    }
}
