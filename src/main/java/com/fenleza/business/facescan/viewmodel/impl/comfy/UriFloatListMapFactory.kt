/*
 * Builds a fresh empty ConcurrentHashMap from Uri to a List of Float on every call, sharing
 * nothing between calls.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

internal object UriFloatListMapFactory : Function0<ConcurrentHashMap<Uri, List<Float>>> {
    override fun invoke(): ConcurrentHashMap<Uri, List<Float>> = ConcurrentHashMap<Uri, List<Float>>()
}
