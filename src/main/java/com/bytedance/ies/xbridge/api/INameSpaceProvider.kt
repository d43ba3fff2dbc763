package com.bytedance.ies.xbridge.api

/**
 * The namespace a container's bridge methods are registered under.
 */
interface INameSpaceProvider {
    fun getNameSpace(): String
}
