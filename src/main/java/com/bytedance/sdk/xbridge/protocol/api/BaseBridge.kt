/*
 * The base for bridges, holding the context each one is built with.
 */
package com.bytedance.sdk.xbridge.protocol.api

import com.bytedance.sdk.xbridge.protocol.BridgeContext

abstract class BaseBridge(val context: BridgeContext)
