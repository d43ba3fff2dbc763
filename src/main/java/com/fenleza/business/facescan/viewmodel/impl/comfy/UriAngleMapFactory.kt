/*
 * Singleton factory whose every call builds a new empty concurrent map from Uri to Float.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

internal object UriAngleMapFactory : Function0<ConcurrentHashMap<Uri, Float>> {
    override fun invoke(): ConcurrentHashMap<Uri, Float> = ConcurrentHashMap<Uri, Float>()
}
