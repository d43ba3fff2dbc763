/*
 * Notice cell tagged with a tab string, matched to other cells by noticeId alone.
 */
package com.fenleza.business.profile.notice.cell

import butterfly.message.notice.notice_common.kotlin.Notice
import com.bytedance.ies.powerlist.model.CellModel as a_2

/**
 * Without an equals override, two instances are equal only when identical objects.
 */
class NoticeTabGroupItem(subNotice: Notice?, val tab: String) : NoticeItem(subNotice) {
    override fun areItemTheSame(other: a_2): Boolean {
        // The tab plays no part here; a missing id counts as 0L.
        val a = this.subNotice?.noticeId ?: 0L
        return a == (other as? NoticeTabGroupItem)?.subNotice?.noticeId ?: 0L
    }
}
