/*
 * Stores the new width and height in the render state and refreshes the render. Both steps are
 * skipped without a state.
 */
package com.bytedance.flow.butterfly.widget.artwork

class SizeChangeListener(private val container: ArtworkRenderResourceContainer) : (Int, Int) -> Unit {

    override fun invoke(width: Int, height: Int) {
        container.getRenderState()?.run {
            this.width = width
            this.height = height
            container.refreshRender()
        }
    }
}
