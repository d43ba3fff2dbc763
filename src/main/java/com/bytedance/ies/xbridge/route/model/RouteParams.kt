/*
 * Holds the two route options read from a bridge call's parameter map. fromParams builds an
 * instance from that map, and provideParamList names the same two keys that the fields use.
 */
package com.bytedance.ies.xbridge.route.model

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.model.params.XBridgeParamModel
import com.bytedance.ies.xbridge.optBoolean
import com.bytedance.ies.xbridge.optString

class RouteParams() : XBridgeParamModel() {
    var containerID: String? = null

    var animated: Boolean = false

    override fun provideParamList(): List<String> {
        return listOf(
                "containerID",
                "animated"
        )
    }

    companion object {
        fun fromParams(params: XReadableMap): RouteParams {
            val containerID = params.optString("containerID")
            val animated = params.optBoolean("animated")
            return RouteParams().apply {
                // An empty containerID leaves the field null. animated is copied as optBoolean
                // returns it, with no such check.
                if (containerID.isNotEmpty()) {
                    this.containerID = containerID
                }
                this.animated = animated
            }
        }
    }
}
