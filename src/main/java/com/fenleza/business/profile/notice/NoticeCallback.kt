/*
 * Callbacks for a notice being dismissed, recorded by id and type, or refreshed.
 */
package com.fenleza.business.profile.notice

interface NoticeCallback {
    fun onNoticeDismissed()
    fun onNoticeRecorded(noticeId: String, noticeType: Long)
    fun onNoticeRefresh()
}
