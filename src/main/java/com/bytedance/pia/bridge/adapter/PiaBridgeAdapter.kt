package com.bytedance.pia.bridge.adapter

import com.bytedance.sdk.xbridge.registry.core_api.BridgeRegistryApi

/** Page acceleration's bridge: it calls the page's methods through the container's registry. */
class PiaBridgeAdapter(val registry: BridgeRegistryApi)
