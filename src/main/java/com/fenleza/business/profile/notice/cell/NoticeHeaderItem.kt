/*
 * Header cell whose identity and content are both exactly its text and enterTime; both comparison
 * checks, equals and hashCode read only these two fields.
 */
package com.fenleza.business.profile.notice.cell

import com.bytedance.ies.powerlist.model.CellModel as a_2

class NoticeHeaderItem(val text: String, val enterTime: Long) : a_2 {
    override fun areContentsTheSame(other: a_2): Boolean {
        return if (other !is NoticeHeaderItem) {
            false
        } else this.text == other.text && this.enterTime == other.enterTime
    }

    /**
     * Same test as areContentsTheSame, so a header whose enterTime changes counts as a different
     * item, not an updated one.
     */
    override fun areItemTheSame(other: a_2): Boolean {
        return if (other !is NoticeHeaderItem) {
            false
        } else this.text == other.text && this.enterTime == other.enterTime
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoticeHeaderItem) return false

        if (this.text != other.text) return false
        if (this.enterTime != other.enterTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.text.hashCode()
        // Example: text "a" hashes to 97 and enterTime 5L to 5, giving 31 * 97 + 5 = 3012.
        result = 31 * result + this.enterTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "NoticeHeaderItem(text=$text, enterTime=$enterTime)"
    }


}
