/*
 * Turns each Android Message into a typed ScanFaceMsg for subclasses' processMsg, which returns
 * false by default; null messages and unmatched what codes go to BaseState's handleMessage
 * instead.
 */
package com.fenleza.business.facescan.scan

import android.os.Message
import com.bytedance.flow.butterfly.statemachine.BaseState

/**
 * @Description 自定义消息，统一处理
 */
abstract class BaseScanState(sm: ScanFaceStateMachine) :
    BaseState(sm) {

    protected open fun processMsg(msgType: ScanFaceMsg): Boolean {
        return false
    }

    final override fun handleMessage(message: Message?): Boolean {
        val what = message?.what ?: return super.handleMessage(message)

        // This is a linear search over the enum; for example, what = 201 yields MSG_POS_OK.
        val msgType = ScanFaceMsg.values().firstOrNull {
            it.value == what
        }

        if (msgType != null) {
            return processMsg(msgType)
        }

        return super.handleMessage(message)
    }
}
