/*
 * Singleton factory that returns a fresh empty ConcurrentHashMap from String to Float on every
 * call.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import java.util.concurrent.ConcurrentHashMap

internal object StringFloatMapFactory : Function0<ConcurrentHashMap<String, Float>> {
    override fun invoke(): ConcurrentHashMap<String, Float> = ConcurrentHashMap<String, Float>()
}
