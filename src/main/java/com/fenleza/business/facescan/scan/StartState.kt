/*
 * Waits for MSG_START_RECOGNIZE, then switches to photoState; every other message falls to the
 * base processMsg, which returns false.
 */
package com.fenleza.business.facescan.scan

/**
 * @Description 进入识别界面
 */
class StartState(sm: ScanFaceStateMachine) : BaseScanState(sm) {

    override fun processMsg(msgType: ScanFaceMsg): Boolean {
        return when (msgType) {
            ScanFaceMsg.MSG_START_RECOGNIZE -> {
                machine.changeState((machine as ScanFaceStateMachine).photoState)
                return true
            }

            else -> {
                super.processMsg(msgType)
            }
        }
    }
}
