/*
 * Sets up in-app and system push handling at startup. run first initializes PushManager with
 * per-activity block rules and registers two WebSocket message listeners. The listeners turn
 * creation results and push notices into NoticeBundles through the matching toNoticeBundle
 * overload, filter them by expiry and hand them to PushManager.showBundle. After that, run starts
 * PushHelper and subscribes to account logout. Each of the two init blocks runs inside
 * runCatching, so a thrown exception is swallowed and the remaining steps of that block are
 * skipped.
 */
package com.valrorel.butterfly.startup.initializers

import butterfly.api.aigc.creation.kotlin.RecordStatus
import butterfly.api.aigc.frontier.kotlin.CreationResultMsg
import butterfly.api.aigc.frontier.kotlin.Message
import butterfly.api.aigc.frontier.kotlin.PushNotiMsg
import butterfly.message.notice.frontier_common.kotlin.MessageType
import com.fenleza.business.creation.result.CreationResultActivity
import com.fenleza.business.facescan.FaceScanActivity
import com.fenleza.fly.push.PushHelper
import com.fenleza.middleware.account.AccountListener
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.R
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.messaging.MessageListener
import com.bytedance.flow.butterfly.messaging.WsMessageDispatcher
import com.bytedance.flow.butterfly.push.ActivityBlockConfig
import com.bytedance.flow.butterfly.push.EndButton
import com.bytedance.flow.butterfly.push.NoticeBundle
import com.bytedance.flow.butterfly.push.PushBlockStrategy
import com.bytedance.flow.butterfly.push.PushContent
import com.bytedance.flow.butterfly.push.PushManager
import com.bytedance.flow.butterfly.push.PushState
import com.bytedance.flow.butterfly.push.PushType
import com.bytedance.flow.butterfly.route2.SchemeUtils
import com.bytedance.flow.butterfly.util2.application
import com.bytedance.flow.butterfly.util2.context
import com.bytedance.lego.init.model.InitTask
import com.ss.android.agilelogger.ALog

class PushInitTask : InitTask() {

    private val TAG = "PushInitTask"

    // Activities in which in-app pushes of a given type are blocked
    private val activityBlockPushConfig: Map<PushType, List<ActivityBlockConfig>> = mapOf(
        PushType.CREATE_WORK_SUCCESS to listOf(
            ActivityBlockConfig(
                FaceScanActivity::class.java.name,
                PushBlockStrategy.DO_NOT_SHOW_AND_CONSUME_PUSH
            ),
            ActivityBlockConfig(
                CreationResultActivity::class.java.name,
                PushBlockStrategy.DO_NOT_SHOW_AND_CONSUME_PUSH
            )
        ),
        PushType.VERIFY_AVATAR_FAILED to listOf(
            ActivityBlockConfig(
                FaceScanActivity::class.java.name,
                PushBlockStrategy.DO_NOT_SHOW_AND_DO_NOT_CONSUME_PUSH
            )
        )
    )

    /**
     * A throw from PushManager.initialize skips both listener registrations. runCatching discards
     * the exception, so the numbered log lines are the only trace of how far the block got.
     */
    private fun initInnerPush() {
        ALog.i(TAG, "initInnerPush start")
        runCatching {
            ALog.i(TAG, "initInnerPush start1")
            PushManager.initialize(application(), activityBlockPushConfig)
            ALog.i(TAG, "initInnerPush start2")
            WsMessageDispatcher.addListener(CreationResultListener())
            ALog.i(TAG, "initInnerPush start3")
            WsMessageDispatcher.addListener(PushNotiListener())
            ALog.i(TAG, "initInnerPush end")
        }
    }

    /**
     * If PushHelper.start throws, the logout listener is never added, and the failure is swallowed
     * as in initInnerPush.
     */
    private fun initOutPush() {
        ALog.i(TAG, "initOutPush start")
        runCatching {
            PushHelper.start()
            ALog.i(TAG, "initOutPush start1")
            AccountManager.addListener(AccountChangeListener())
            ALog.i(TAG, "initOutPush start2")
        }
    }

    /**
     * Returns null only for a null message. A missing pushContent shows as empty text, and a
     * missing pushSchema is opened as an empty scheme string. The end button and a tap on the
     * bundle itself both open the same scheme.
     */
    private fun toNoticeBundle(msg: CreationResultMsg?): NoticeBundle? {
        msg ?: return null
        return NoticeBundle(PushState.Shown(pushType = PushType.CREATE_WORK_SUCCESS)).apply {
            setImage(PushContent.ImageContent(imageUrl = msg.pushIcon?.smallUrl))
            setText(msg.pushContent ?: "")
            addEndButton(
                EndButton(
                    btnText = context().getString(R.string.home_pop_go_to_see),
                    btnClickListener = { view ->
                        SchemeUtils.openScheme(view.context, msg.pushSchema ?: "")
                    }
                )
            )
            setOnClickListener { view ->
                SchemeUtils.openScheme(view.context, msg.pushSchema ?: "")
            }
        }
    }

    /**
     * Built like the creation-result bundle and tagged with the same CREATE_WORK_SUCCESS push
     * type. Only the end button opens openUrl, since no click listener is set on the bundle
     * itself.
     */
    private fun toNoticeBundle(msg: PushNotiMsg?): NoticeBundle? {
        msg ?: return null
        return NoticeBundle(PushState.Shown(pushType = PushType.CREATE_WORK_SUCCESS)).apply {
            setImage(PushContent.ImageContent(imageUrl = msg.icon?.smallUrl))
            setText(msg.content)
            addEndButton(
                EndButton(
                    btnText = context().getString(R.string.home_pop_go_to_see),
                    btnClickListener = { view ->
                        SchemeUtils.openScheme(view.context, msg.openUrl ?: "")
                    }
                )
            )
        }
    }


    /**
     * Inner push runs first, and because each block catches its own failures, an error there does
     * not stop initOutPush.
     */
    override fun run() {
        initInnerPush()
        initOutPush()
    }

    private inner class CreationResultListener : MessageListener {
        override val messageType: MessageType
            get() = MessageType.CreationResult

        override fun onMessage(msg: Message) {
            val creationResult = msg.creationResult ?: return
            // Only succeeded records are shown, and the expiry check is inclusive. With expireTime
            // 1000 and a current time of 1000 the bundle is still shown; at 1001 it is dropped
            // without a log.
            if (creationResult.recordStatus == RecordStatus.Succeed && msg.expireTime >= System.currentTimeMillis()) {
                val bundle = toNoticeBundle(creationResult) ?: return
                PushManager.showBundle(bundle)
                // Subscribers to the CreationResultMsg channel receive the result only after its
                // bundle has been handed to PushManager.
                LiveDataBus.getInstance().with(CreationResultMsg::class.java).post(creationResult)
                ALog.i(TAG, "creationResult: $creationResult")
            }
        }
    }

    private inner class PushNotiListener : MessageListener {
        override val messageType: MessageType
            get() = MessageType.PushNoti

        override fun onMessage(msg: Message) {
            if (msg.pushNoti != null) {
                if (msg.expireTime >= System.currentTimeMillis()) {
                    val bundle = toNoticeBundle(msg.pushNoti) ?: return
                    PushManager.showBundle(bundle)
                }
                // Logged whenever a push notice is present, including expired ones that were not
                // shown.
                ALog.i(TAG, "pushNoti: ${msg.pushNoti}")
            }
        }
    }

    /**
     * Only a logout that reports a source clears the system push notifications; the plain onLogout
     * callback does nothing.
     */
    private class AccountChangeListener : AccountListener {
        override fun onLogout() {

        }

        override fun onLogoutWithSource(source: String?) {
            PushHelper.clearPushNotifications()
        }
    }
}
