/*
 * Decides whether a tab's red dot is shown by comparing notices against the last time the user
 * clicked the tab. After start, which does nothing for logged-out users, it listens for inbox
 * notice messages through the websocket dispatcher and also fetches the latest notice once in the
 * background. Both paths end in handleNewNotice on the main thread. Clicking the tab hides the dot
 * and stores the click time per user in preferences, and later notices must be newer than that
 * time to show the dot.
 */
package com.fenleza.business.home.reddot

import android.os.Handler
import android.os.Looper
import butterfly.api.aigc.frontier.kotlin.Message
import butterfly.api.aigc.notice.kotlin.GetGroupNoticeRequest
import butterfly.message.notice.frontier_common.kotlin.InboxNoticeMsg
import butterfly.message.notice.frontier_common.kotlin.MessageType
import butterfly.message.notice.notice_common.kotlin.Notice
import butterfly.message.notice.notice_common.kotlin.NoticeGroup
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache.getPreferences
import com.bytedance.flow.butterfly.messaging.MessageListener
import com.bytedance.flow.butterfly.messaging.WsMessageDispatcher
import com.bytedance.flow.butterfly.util2.application
import com.bytedance.flow.butterfly.utils.launchSafely
import com.fenleza.middleware.account.AccountManager
import com.ss.android.agilelogger.ALog
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

/**
 * Tab 小红点管理器
 */
class TabRedDotManager(
    private val redDotListener: RedDotListener
) {
    /**
     * Kept so the same listener can be removed later; it is not cleared after removal.
     */
    private var inboxListener: MessageListener? = null
    private val clickTimeKey = "NOTICE_SP_CLICK_TAB_TIME"

    /**
     * 初始化并启动监听
     */
    fun start() {
        if (!AccountManager.isLogin()) return

        registerInboxListener()
        pullLatestNotice()
    }

    /**
     * 停止监听
     */
    fun unregisterInboxListener() {
        inboxListener?.let {
            WsMessageDispatcher.removeListener(it)
        }
    }

    /**
     * 隐藏红点
     */
    fun dismissRedDot() {
        redDotListener.hideRedDot()
    }
    fun onTabClicked() {
        redDotListener.hideRedDot()
        saveClickTime(System.currentTimeMillis())
    }
    private fun saveClickTime(time: Long) {
        // Without a user ID the suffix is 0, so logged-out clicks share one key.
        val userID = AccountManager.getUserId() ?: 0L
        val key = clickTimeKey + userID
        val sp = getPreferences(
            application().applicationContext,
            clickTimeKey
        )
        sp.edit().putLong(key, time).apply()
    }

    private fun handleNewNotice(notice: Notice) {
        try {
            ALog.i("TabRedDotManager", "onReceiveNewNotice: $notice")
            val lastClickTime = getLastClickTime()
            // The click time is stored in milliseconds and createTime is compared in seconds, so a
            // click at 1700000000000 ms needs a createTime above 1700000000. A null hasRead counts
            // as unread.
            if (notice.createTime > lastClickTime / 1000 && notice.hasRead != true) {
                ALog.i("TabRedDotManager", "onReceiveNewNotice: showRedDot")
                redDotListener.showRedDot()
            } else {
                ALog.i("TabRedDotManager", "onReceiveNewNotice: dismissRedDot")
                redDotListener.hideRedDot()
            }
        } catch (e: Exception) {
            ALog.e("TabRedDotManager", e.message)
        }
    }

    private fun registerInboxListener() {
        // Removing any earlier listener first keeps repeated start calls from adding duplicates.
        unregisterInboxListener()

        val newListener = object : MessageListener {
            override val messageType: MessageType
                get() = MessageType.InboxNotice

            override fun onMessage(msg: Message) {
                msg.inboxFrontierMsg?.let {
                    // Posting to the main looper makes the listener callbacks run on the main
                    // thread, whatever thread delivered the message.
                    Handler(Looper.getMainLooper()).post { dispatchInboxNotice(it) }
                }
            }

            private fun dispatchInboxNotice(data: InboxNoticeMsg) {
                // A negative unreadCount falls through both branches and leaves the dot unchanged.
                if (data.unreadCount > 0L) {
                    data.notice?.let { handleNewNotice(it) }
                } else if (data.unreadCount == 0L) {
                    redDotListener.hideRedDot()
                }
            }
        }
        inboxListener = newListener
        WsMessageDispatcher.addListener(newListener)
    }

    private fun pullLatestNotice() {
        GlobalScope.launchSafely(Dispatchers.IO) {
            val request = GetGroupNoticeRequest(
                NoticeGroup.All,
                System.currentTimeMillis() / 1000,
                1L,
                true,
                true,
                UUID.randomUUID().toString()
            )
            val response = AigcApiService.getGroupNoticeSync(request)
            // Only the first notice in the list is used; a null or empty list ends the coroutine
            // without changing the dot.
            val latestNotice = response.noticeList?.getOrNull(0) ?: return@launchSafely
            withContext(Dispatchers.Main) {
                handleNewNotice(latestNotice)
            }
        }
    }

    private fun getLastClickTime(): Long {
        val userID = AccountManager.getUserId() ?: 0L
        val key = clickTimeKey + userID
        val sp = getPreferences(
            application().applicationContext,
            clickTimeKey
        )
        // Defaults to 0 when the tab was never clicked, so any unread notice with a positive
        // createTime shows the dot.
        return sp.getLong(key, 0L)
    }

    companion object
}
