/*
 * On a source change, marks the container busy, then hands this listener's controller to the
 * render state and refreshes. Busy is set even without a state.
 */
package com.bytedance.flow.butterfly.widget.artwork

import com.bytedance.butterfly.player.simplayer.SimPlayerController

class SourceChangeListener(private val container: ArtworkRenderResourceContainer, private val controller: SimPlayerController) : (String, String) -> Unit {

    override fun invoke(prevSource: String, nextSource: String) {
        container.setBusy(true)
        container.getRenderState()?.run {
            // The labelled this picks the listener's controller, not the state's own.
            this.controller = this@SourceChangeListener.controller
            container.refreshRender()
        }
    }
}
