/*
 * Singleton factory that returns a fresh empty ConcurrentHashMap from Uri to String on every call.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

internal object UriStringMapFactory : Function0<ConcurrentHashMap<Uri, String>> {
    override fun invoke(): ConcurrentHashMap<Uri, String> = ConcurrentHashMap<Uri, String>()
}
