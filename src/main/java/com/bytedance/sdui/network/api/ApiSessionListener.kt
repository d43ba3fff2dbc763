package com.bytedance.sdui.network.api

/**
 * A session that listens on the SDUI channel of [com.bytedance.sdui.network.SDUINetworkService].
 */
interface ApiSessionListener
