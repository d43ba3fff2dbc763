/*
 * Wraps one Notice as a list cell: areItemTheSame matches by noticeId, while equals and hashCode
 * follow the whole Notice.
 */
package com.fenleza.business.profile.notice.cell

import butterfly.message.notice.notice_common.kotlin.Notice
import com.bytedance.ies.powerlist.model.CellModel as a_2

class NoticePenaltyItem(subNotice: Notice?) : NoticeItem(subNotice) {
    override fun areItemTheSame(other: a_2): Boolean {
        // A missing notice or id counts as 0L, so two cells lacking notices match.
        val a = this.subNotice?.noticeId ?: 0L
        return a == (other as? NoticePenaltyItem)?.subNotice?.noticeId ?: 0L
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoticePenaltyItem) return false

        // Delegates to Notice's equals; two null notices are equal.
        if (this.subNotice != other.subNotice) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode yields 0 for a null subNotice.
        return this.subNotice.hashCode()
    }

    override fun toString(): String {
        return "NoticePenaltyItem(subNotice=$subNotice)"
    }
}
