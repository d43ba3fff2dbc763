/*
 * Wraps one Notice as a list cell: areItemTheSame matches by noticeId, while equals and hashCode
 * compare the entire Notice.
 */
package com.fenleza.business.profile.notice.cell

import butterfly.message.notice.notice_common.kotlin.Notice
import com.bytedance.ies.powerlist.model.CellModel as a_2

class NoticePromptReusedItem(subNotice: Notice?) : NoticeItem(subNotice) {
    override fun areItemTheSame(other: a_2): Boolean {
        // A null notice or id falls back to 0L, so two cells without notices are the same item.
        val a = this.subNotice?.noticeId ?: 0L
        return a == (other as? NoticePromptReusedItem)?.subNotice?.noticeId ?: 0L
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoticePromptReusedItem) return false

        // Relies on Notice's own equals; two null notices are equal.
        if (this.subNotice != other.subNotice) return false

        return true
    }

    override fun hashCode(): Int {
        // Returns 0 when subNotice is null.
        return this.subNotice.hashCode()
    }

    override fun toString(): String {
        return "NoticePromptReusedItem(subNotice=$subNotice)"
    }
}
