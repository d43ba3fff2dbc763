/*
 * On source selection, assigns this listener's controller to the render state and refreshes the
 * render. The request is ignored, and unlike the source-change callback, the busy flag is left
 * untouched.
 */
package com.bytedance.flow.butterfly.widget.artwork

import com.bytedance.butterfly.player.simplayer.SimPlayerController
import com.ss.android.ugc.playerkit.model.PlayerRequest

class SourceSelectListener(private val container: ArtworkRenderResourceContainer, private val controller: SimPlayerController) : (String, PlayerRequest) -> Unit {

    override fun invoke(prevSource: String, request: PlayerRequest) {
        container.getRenderState()?.run {
            this.controller = this@SourceSelectListener.controller
            container.refreshRender()
        }
    }
}
