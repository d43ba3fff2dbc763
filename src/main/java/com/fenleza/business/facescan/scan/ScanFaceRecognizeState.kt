/*
 * Runs one capture step of the face scan. Entering it vibrates the device, then on the main thread
 * plays a countdown and grabs the current frame. The view model checks that frame, and the result
 * comes back to the same state machine as MSG_PHOTO_OK or MSG_PHOTO_NOT_OK. In processMsg, a good
 * shot either ends the sequence or moves to the next face and returns to photoState. A rejected
 * shot replays the completion animation before retrying, and MSG_3PHOTO_ALL_FINISH plays the
 * finish animation and fires the fragment's completion callback.
 */
package com.fenleza.business.facescan.scan

import android.os.Handler
import android.os.Looper
import com.fenleza.business.facescan.viewmodel.FaceType
import com.bytedance.flow.butterfly.utils.VibrationHelper
import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * Disclosers: 人脸识别状态
 */
class ScanFaceRecognizeState(sm: ScanFaceStateMachine) : BaseScanState(sm) {

    init {
        MethodCollector.i(7856)
        MethodCollector.o(7856)
    }

    override fun onEnter() {
        MethodCollector.i(7889)
        super.onEnter()
        // The fragment's activity is null when it is not attached, so vibration is skipped in that
        // case while capture still proceeds.
        val activity = (stateMachine as ScanFaceStateMachine).fragment.activity
        if (activity != null) {
            VibrationHelper.vibrate(activity)
        }
        // Countdown playback and frame capture are posted to the main thread, so onEnter returns
        // before any photo result is sent.
        runOnMainThread(Runnable {
                val fragment = (stateMachine as ScanFaceStateMachine).fragment
                fragment.scanController.playCountdown {
                    fragment.captureCurrentFrame { bitmap ->
                            if (bitmap == null) stateMachine.sendMessage(ScanFaceMsg.MSG_PHOTO_NOT_OK.value)
                            // A null bitmap has already produced MSG_PHOTO_NOT_OK above, so this
                            // block runs only for a real frame.
                            bitmap?.let {
                                val msg: ScanFaceMsg
                                // The frame is stored as both pass and result bitmap and shown for
                                // the current face type only if it passes the check.
                                if (fragment.viewModel.isFaceValidSync(bitmap)) {
                                    fragment.viewModel.savePassBitmap(bitmap)
                                    fragment.viewModel.saveResultBitmap(bitmap)
                                    fragment.setFaceBitmap(bitmap, fragment.viewModel.currentFaceType)
                                    msg = ScanFaceMsg.MSG_PHOTO_OK
                                } else {
                                    msg = ScanFaceMsg.MSG_PHOTO_NOT_OK
                                }
                                stateMachine.sendMessage(msg.value)
                            }

                        }
                }
            })

        MethodCollector.o(7889)
    }

    override fun processMsg(msgType: ScanFaceMsg): Boolean {
        MethodCollector.i(7890)
        when (msgType) {
            ScanFaceMsg.MSG_PHOTO_OK -> {
                val fragment = (stateMachine as ScanFaceStateMachine).fragment
                // Left is the only face type that ends the sequence; every other accepted face
                // advances to the next one.
                if (fragment.viewModel.currentFaceType == FaceType.Left) {
                    fragment.reportStepChange(FaceType.Left)
                    val mainHandler = Handler(Looper.getMainLooper())
                    // The finish message is delayed by 500 ms instead of being sent straight away.
                    mainHandler.postDelayed({ stateMachine.sendMessage(ScanFaceMsg.MSG_3PHOTO_ALL_FINISH.value) }, 500)
                } else {
                    fragment.reportStepChange(fragment.viewModel.currentFaceType)
                    // reportStepChange runs before moveToNextFace, so it reports the face just
                    // captured, while the posted tip and status read the new current face.
                    fragment.viewModel.moveToNextFace()
                    runOnMainThread(Runnable {
                        (stateMachine as ScanFaceStateMachine).fragment.showTipForFace(fragment.viewModel.currentFaceType)
                        (stateMachine as ScanFaceStateMachine).fragment.showStatusForFace(fragment.viewModel.currentFaceType)
                    })
                    // This is sent immediately, so the transition to photoState can happen before
                    // the posted tip update runs.
                    stateMachine.sendMessage(ScanFaceMsg.MSG_START_RECOGNIZE.value)
                }
                MethodCollector.o(7890)
                return true
            }
            ScanFaceMsg.MSG_PHOTO_NOT_OK -> {
                runOnMainThread(Runnable {
                    (stateMachine as ScanFaceStateMachine).fragment.scanController.playCompletion {
                        stateMachine.sendMessage(ScanFaceMsg.MSG_START_RECOGNIZE.value)
                    }
                })
            }
            ScanFaceMsg.MSG_START_RECOGNIZE -> {
                // Every retry and every next-face step comes back through photoState.
                stateMachine.transitionTo((stateMachine as ScanFaceStateMachine).photoState)
            }
            ScanFaceMsg.MSG_3PHOTO_ALL_FINISH -> {
                runOnMainThread(Runnable {
                    val fragment = (stateMachine as ScanFaceStateMachine).fragment
                    fragment.scanController.playFinish {
                        // completionCallback is nullable; if it is unset, the finish animation
                        // plays and nothing else happens.
                        fragment.completionCallback?.invoke()
                    }
                })
            }
            else -> {
                // Messages not listed here fall through to the base state's handling, and its
                // result is returned unchanged.
                val handled = super.processMsg(msgType)
                MethodCollector.o(7890)
                return handled
            }
        }
        // Every listed branch except MSG_PHOTO_OK falls out of the when and reports the message as
        // handled here.
        MethodCollector.o(7890)
        return true
    }
}
