/*
 * Wraps one Notice as a list cell: areItemTheSame matches cells by noticeId, while equals and
 * hashCode follow the whole Notice.
 */
package com.fenleza.business.profile.notice.cell

import butterfly.message.notice.notice_common.kotlin.Notice
import com.bytedance.ies.powerlist.model.CellModel as a_2

class NoticeCommentLikedItem(subNotice: Notice?) : NoticeItem(subNotice) {
    override fun areItemTheSame(other: a_2): Boolean {
        // A missing notice or id counts as 0L, so two cells that both lack a notice match.
        val a = this.subNotice?.noticeId ?: 0L
        return a == (other as? NoticeCommentLikedItem)?.subNotice?.noticeId ?: 0L
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoticeCommentLikedItem) return false

        // Uses Notice's own equals, so two null notices count as equal.
        if (this.subNotice != other.subNotice) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 when subNotice is null.
        return this.subNotice.hashCode()
    }

    override fun toString(): String {
        return "NoticeCommentLikedItem(subNotice=$subNotice)"
    }
}
