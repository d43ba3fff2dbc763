/*
 * Holds the current stage, starting at Idle, and runs it on demand; setStage only records the new
 * stage, so run must follow for anything to happen.
 */
package com.fenleza.business.creation.result.stage

class StageMachine(private val callback: Callback2) {
    private var stage: Stage = Stage.Idle
    suspend fun run() {
        stage.run(callback)
    }

    fun setStage(curStage: Stage) {
        stage = curStage
    }

    fun isWaiting(): Boolean {
        return (stage is Stage.PollingImages || stage is Stage.Waiting)
    }
}
