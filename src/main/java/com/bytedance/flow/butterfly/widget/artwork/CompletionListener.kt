/*
 * Completion callback that clears the container's busy flag, whatever source finished.
 */
package com.bytedance.flow.butterfly.widget.artwork

class CompletionListener(private val container: ArtworkRenderResourceContainer) : (String) -> Unit {

    override fun invoke(source: String) {
        container.setBusy(false)
    }
}
