/*
 * Returns a new empty ConcurrentHashMap from Uri to a Pair of two Floats on each call; null keys
 * or values are rejected.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

internal object UriPointPairMapFactory : Function0<ConcurrentHashMap<Uri, Pair<Float, Float>>> {
    override fun invoke(): ConcurrentHashMap<Uri, Pair<Float, Float>> = ConcurrentHashMap<Uri, Pair<Float, Float>>()
}
