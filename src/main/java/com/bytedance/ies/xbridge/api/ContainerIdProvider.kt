package com.bytedance.ies.xbridge.api

/**
 * The id of the container (page) a bridge method serves.
 */
interface ContainerIdProvider {
    val containerId: String
}
