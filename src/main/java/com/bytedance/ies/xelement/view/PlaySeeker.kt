package com.bytedance.ies.xelement.view

import android.content.Context
import android.widget.SeekBar

/**
 * The seek bar of a player element. Its reporter hears "seekbegin" when a drag starts, "seekchanged" as the
 * position moves and "seekend" when the drag ends, each with the position as "currentDuration" and whether the
 * user moved it.
 */
class PlaySeeker(context: Context?) : SeekBar(context) {

    fun setStateReporter(reporter: ((state: String, info: Map<String, Any>, fromUser: Boolean) -> Unit)?) {
        setOnSeekBarChangeListener(reporter?.let {
            object : OnSeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    it("seekbegin", mapOf("currentDuration" to seekBar.progress), true)
                }

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    it("seekchanged", mapOf("currentDuration" to progress), fromUser)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    it("seekend", mapOf("currentDuration" to seekBar.progress), true)
                }
            }
        })
    }
}
