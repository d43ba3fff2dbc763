/*
 * Wraps one Notice as a list cell: areItemTheSame matches by noticeId, while equals and hashCode
 * follow the whole Notice.
 */
package com.fenleza.business.profile.notice.cell

import butterfly.message.notice.notice_common.kotlin.Notice
import com.bytedance.ies.powerlist.model.CellModel as a_2

class NoticeNewFollowerItem(subNotice: Notice?) : NoticeItem(subNotice) {
    override fun areItemTheSame(other: a_2): Boolean {
        // A missing notice or id falls back to 0L, so two cells with no notice both yield 0L and
        // match.
        val a = this.subNotice?.noticeId ?: 0L
        return a == (other as? NoticeNewFollowerItem)?.subNotice?.noticeId ?: 0L
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoticeNewFollowerItem) return false

        // Relies on Notice's equals; two null notices are equal.
        if (this.subNotice != other.subNotice) return false

        return true
    }

    override fun hashCode(): Int {
        // A null subNotice hashes to 0.
        return this.subNotice.hashCode()
    }

    override fun toString(): String {
        return "NoticeNewFollowerItem(subNotice=$subNotice)"
    }
}
