/*
 * Builds the face-scan state machine around a camera fragment, which the states reach through the
 * fragment property. Four states are registered, with idleState as the parent of the other three.
 * The machine starts in idleState.
 */
package com.fenleza.business.facescan.scan

import com.bytedance.flow.butterfly.statemachine.CommandHandler
import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * Disclosers: 状态机
 */
class ScanFaceStateMachine(frag: ScanCameraFragment) : CommandHandler("ScanFaceStateMachine") {

    val fragment: ScanCameraFragment
    private val idleState = StartState(this)
    val photoState: IntroState = IntroState(this)
    val recognizeState: PosCheckState = PosCheckState(this)
    val finishState: ScanFaceRecognizeState = ScanFaceRecognizeState(this)

    init {
        MethodCollector.i(7841)
        // Property initializers run before this init block, so the four states are built before
        // fragment is set. They must only read fragment later, through stateMachine.
        fragment = frag
        addState(idleState, null)
        addState(photoState, idleState)
        addState(recognizeState, idleState)
        addState(finishState, idleState)
        setInitialState(idleState)
        MethodCollector.o(7841)
    }

}
