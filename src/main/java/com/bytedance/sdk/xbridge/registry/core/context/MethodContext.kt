package com.bytedance.sdk.xbridge.registry.core.context

/**
 * What a bridge method call runs in, as its platform's converter gives it.
 */
interface MethodContext
