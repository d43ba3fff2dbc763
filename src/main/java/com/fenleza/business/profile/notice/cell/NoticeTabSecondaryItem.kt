/*
 * Notice cell holding a tab string, matched to other cells only by noticeId.
 */
package com.fenleza.business.profile.notice.cell

import butterfly.message.notice.notice_common.kotlin.Notice
import com.bytedance.ies.powerlist.model.CellModel as a_2

/**
 * Equality stays object identity, since equals is not overridden.
 */
class NoticeTabSecondaryItem(subNotice: Notice?, val tab: String) : NoticeItem(subNotice) {
    override fun areItemTheSame(other: a_2): Boolean {
        // Tab is left out; a null notice or id falls back to 0L.
        val a = this.subNotice?.noticeId ?: 0L
        return a == (other as? NoticeTabSecondaryItem)?.subNotice?.noticeId ?: 0L
    }
}
