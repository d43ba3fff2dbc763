/*
 * Copies playback progress and duration into the container's render state, then refreshes the
 * render. Nothing happens while there is no render state.
 */
package com.bytedance.flow.butterfly.widget.artwork

class ProgressListener(private val container: ArtworkRenderResourceContainer) : (String, Long, Long) -> Unit {

    override fun invoke(source: String, progress: Long, duration: Long) {
        container.getRenderState()?.run {
            this.duration = duration
            this.progress = progress
            container.refreshRender()
        }
    }
}
