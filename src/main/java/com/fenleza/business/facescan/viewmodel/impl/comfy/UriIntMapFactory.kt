/*
 * Singleton factory that returns a new empty concurrent map from Uri to Int per call.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

internal object UriIntMapFactory : Function0<ConcurrentHashMap<Uri, Int>> {
    override fun invoke(): ConcurrentHashMap<Uri, Int> = ConcurrentHashMap<Uri, Int>()
}
