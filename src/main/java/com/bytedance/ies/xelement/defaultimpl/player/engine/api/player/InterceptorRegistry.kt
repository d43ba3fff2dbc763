package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

/** Where the player's interceptors are added and removed. */
interface InterceptorRegistry {
    fun addInterceptor(interceptor: PlayerInterceptor)
    fun removeInterceptor(interceptor: PlayerInterceptor)
}
