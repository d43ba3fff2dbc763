/*
 * The result of x.getContainerID, turned into the response map by toMap.
 */
package com.bytedance.ies.xbridge.framework.model

import com.bytedance.ies.xbridge.model.results.XBridgeResultModel

/**
 * x.getContainerID: the id of the calling page's container.
 */
class ContainerIdResult : XBridgeResultModel() {
    var containerID: String? = null

    override fun provideResultList(): List<String> = listOf("containerID")

    companion object {
        // Null when no id is set, else a one-entry map under the key provideResultList names.
        fun toMap(result: ContainerIdResult): Map<String, Any>? =
            result.containerID?.let { linkedMapOf<String, Any>("containerID" to it) }
    }
}
