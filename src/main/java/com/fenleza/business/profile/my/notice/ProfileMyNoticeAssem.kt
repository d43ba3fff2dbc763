package com.fenleza.business.profile.my.notice

import android.os.Handler
import android.os.Looper
import android.view.View
import butterfly.api.aigc.frontier.kotlin.Message
import butterfly.message.notice.frontier_common.kotlin.MessageType
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.messaging.MessageListener
import com.bytedance.flow.butterfly.messaging.WsMessageDispatcher
import com.fenleza.business.profile.R

/**
 * The own page's notice entry, on the notice icon's container: it keeps the unread notice count
 * that the inbox messages carry (a negative count changes nothing), shows its dot while the count is
 * above zero, and gives the count to the page through [IProfileMyNoticeAbility].
 */
class ProfileMyNoticeAssem : UIContentAssem(), IProfileMyNoticeAbility {

    private var unreadCount = 0

    private val inboxListener = object : MessageListener {
        override val messageType: MessageType
            get() = MessageType.InboxNotice

        override fun onMessage(msg: Message) {
            val count = msg.inboxFrontierMsg?.unreadCount ?: return
            Handler(Looper.getMainLooper()).post { updateUnreadCount(count) }
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        AssemProviderUtils.registerAbility(AssemProviderUtils.getAbilityScope(this), this, IProfileMyNoticeAbility::class.java)
        WsMessageDispatcher.addListener(inboxListener)
    }

    override fun onDestroy() {
        WsMessageDispatcher.removeListener(inboxListener)
        AssemProviderUtils.unregisterAbility(AssemProviderUtils.getAbilityScope(this), IProfileMyNoticeAbility::class.java)
        super.onDestroy()
    }

    private fun updateUnreadCount(count: Long) {
        if (count < 0L) return
        unreadCount = count.toInt()
        containerView.findViewById<View>(R.id.profile_notice_dot)?.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE
    }

    override fun getUnreadCount(): Int = unreadCount
}
