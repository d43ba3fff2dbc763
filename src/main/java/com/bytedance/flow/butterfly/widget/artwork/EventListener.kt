/*
 * Clears the container's busy flag on any event, regardless of its name or JSON payload.
 */
package com.bytedance.flow.butterfly.widget.artwork

import org.json.JSONObject

class EventListener(private val container: ArtworkRenderResourceContainer) : (String, JSONObject?) -> Unit {

    override fun invoke(name: String, json: JSONObject?) {
        container.setBusy(false)
    }
}
