/*
 * On entry, plays the face-scan intro on the main thread; its completion callback posts
 * MSG_INTRO_DONE, whose handling switches the machine to recognizeState.
 */
package com.fenleza.business.facescan.scan

/**
 * @Description 介绍头画面
 */
class IntroState(sm: ScanFaceStateMachine) : BaseScanState(sm) {

    private fun onIntroFinished() {
        val faceFragment = (machine as ScanFaceStateMachine).fragment
        faceFragment.scanController.playFaceScan {
            // The state change goes through the machine's message queue rather than being done
            // inside the animation callback.
            machine.sendMessage(ScanFaceMsg.MSG_INTRO_DONE.value)
        }
    }

    override fun onEnter() {
        super.onEnter()
        runOnMainThread {
            onIntroFinished()
        }
    }

    override fun processMsg(msgType: ScanFaceMsg): Boolean {
        return when (msgType) {
            ScanFaceMsg.MSG_INTRO_DONE -> {
                machine.changeState((machine as ScanFaceStateMachine).recognizeState)
                return true
            }

            else -> {
                super.processMsg(msgType)
            }
        }
    }
}
