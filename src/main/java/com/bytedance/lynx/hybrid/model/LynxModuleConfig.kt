/*
 * Pairs an optional LynxModule subclass with optional parameters of any type.
 */
package com.bytedance.lynx.hybrid.model

import com.zenlafen.jsbridge.LynxModule

class LynxModuleConfig(
    val moduleClass: Class<out LynxModule>? = null,
    val moduleParams: Any? = null
)
