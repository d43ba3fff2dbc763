/*
 * Wraps a PlaySeeker as a LynxUI: createSeeker builds it and installs a reporter that turns seek
 * states into c_2 events, while duration sets its maximum and currentDuration sets its progress.
 */
package com.bytedance.ies.xelement

import android.content.Context
import com.bytedance.ies.xelement.view.PlaySeeker
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.p
import com.zenlafen.tasm.behavior.ui.LynxUI
import com.zenlafen.tasm.event.c_2

class LynxSeekerManager(context: LynxContext) : LynxUI<PlaySeeker>(context) {
    override fun createView(context: Context?): PlaySeeker {
        return createSeeker(context)
    }

    protected open fun createSeeker(context: Context?): PlaySeeker {
        val result = PlaySeeker(context)
        result.setStateReporter { state, info, _ ->
            var realEvent = ""
            val target: Map<String, Any> = info
            // Only seekbegin, seekchanged and seekend set realEvent, each to the same text; any
            // other state leaves it empty, so no event is built.
            when (state) {
                "seekbegin" -> realEvent = "seekbegin"
                "seekchanged" -> realEvent = "seekchanged"
                "seekend" -> realEvent = "seekend"
            }

            // lynxContext is read at each report, not when the seeker is made; if it or x() is
            // null, nothing is built or passed on.
            val lynxCtx = lynxContext
            if (lynxCtx != null) {
                val events = lynxCtx.x()
                events?.let {
                    if (realEvent.isNotEmpty()) {
                        val event = c_2(sign, realEvent)
                        for ((key, value) in target) {
                            event.a(key, value)
                        }
                        it.a(event)
                    }
                }
            }
        }
        return result
    }

    @p(a = "duration")
    fun setDuration(duration: Int) {
        // Every duration update also enables the seeker; currentDuration never does.
        mView.setEnabled(true)
        mView.setMax(duration)
    }

    @p(a = "currentDuration")
    fun setProgress(progressRate: Int) {
        mView.setProgress(progressRate)
    }

    companion object
}
