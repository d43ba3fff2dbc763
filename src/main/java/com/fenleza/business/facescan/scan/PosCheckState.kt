/*
 * Runs the pose check. Entering the state restarts the face loop animation, the capture loop and
 * the status view on the main thread. The first MSG_POS_OK stops capture, hides the status view
 * and switches to finishState. posHandled blocks repeat OK callbacks until MSG_POS_NOT_OK or a new
 * entry clears it.
 */
package com.fenleza.business.facescan.scan

/**
 * @Description 看是否符合标准，符合进入下一个状态
 */
class PosCheckState(sm: ScanFaceStateMachine) : BaseScanState(sm) {

    private var posHandled = false

    override fun onEnter() {
        // This is cleared before entry work starts, so a re-entered state accepts a fresh
        // MSG_POS_OK.
        posHandled = false
        super.onEnter()
        runOnMainThread {
            resetCameraAndShow()
        }
    }

    private fun resetCameraAndShow() {
        val faceFragment = (machine as ScanFaceStateMachine).fragment
        faceFragment.scanController.loopFaceAnimation()
        faceFragment.startCaptureLoop()
        faceFragment.updateStatusVisibility(true)
    }

    private fun hideCamera() {
        (machine as ScanFaceStateMachine).fragment.updateStatusVisibility(false)
    }

    override fun processMsg(msgType: ScanFaceMsg): Boolean {
        return when (msgType) {
            ScanFaceMsg.MSG_POS_OK -> {
                //多次回调导致重复执行
                if (posHandled) {
                    return true
                }

                posHandled = true

                //POS_OK 停止摄像头
                (machine as ScanFaceStateMachine).fragment.cancelCapture()
                // Only the view change is posted to the main thread; cancelCapture and changeState
                // run directly in processMsg.
                runOnMainThread {
                    hideCamera()
                }

                //进入下一个状态
                machine.changeState((machine as ScanFaceStateMachine).finishState)
                return true
            }

            ScanFaceMsg.MSG_POS_NOT_OK -> {
                //需要重置
                posHandled = false
                return true
            }

            else -> {
                super.processMsg(msgType)
            }
        }
    }

}
