package com.bytedance.lynx.hybrid.init

/** The Lynx kit's config: the Krypton canvas services it registers on each view, by type. */
class LynxConfig(private val kryptonConfig: KryptonConfig? = null) {
    fun getKryptonConfig(): KryptonConfig? = kryptonConfig

    class KryptonConfig(private val services: Map<Class<*>, Any> = emptyMap()) {
        fun getServices(): Map<Class<*>, Any> = services
    }
}
