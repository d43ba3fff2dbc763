/*
 * Wraps one notice as a list cell model and identifies it by notice id against items of its own
 * class.
 */
package com.fenleza.business.profile.notice.cell

import butterfly.message.notice.notice_common.kotlin.Notice
import com.bytedance.ies.powerlist.model.CellModel as a_2

/**
 * 作品被使用
 */
data class NoticeArtworkReusedUnpublishItem(
	override val subNotice: Notice?,
): NoticeItem(subNotice) {
	/**
	 * The id falls back to 0 for a missing notice or another item class before the comparison.
	 */
	override fun areItemTheSame(other: a_2): Boolean {
		return (subNotice?.noticeId ?: 0L) ==
			((other as? NoticeArtworkReusedUnpublishItem)?.subNotice?.noticeId ?: 0L)
	}
}
