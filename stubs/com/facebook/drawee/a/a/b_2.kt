// Stand-in for the image library fork's DraweeConfig builder under its obfuscated name
// (com.facebook.drawee.a.a.b_2; outside code, no registry serves the fork): hands on to the served
// DraweeConfig.Builder and builds the served DraweeConfig.
package com.facebook.drawee.a.a

import com.facebook.common.internal.Supplier
import com.facebook.drawee.backends.pipeline.DraweeConfig
import com.facebook.drawee.backends.pipeline.info.ImagePerfDataListener

class b_2 private constructor(private val builder: DraweeConfig.Builder) {
    companion object {
        @JvmStatic
        fun c(): b_2 = b_2(DraweeConfig.newBuilder())
    }

    /** The listener of each image's load and visibility. */
    fun a(listener: ImagePerfDataListener): b_2 = apply { builder.setImagePerfDataListener(listener) }

    /** Whether the debug overlay is drawn, asked each time. */
    fun a(debugOverlay: com.facebook.common.e.l<Boolean>): b_2 =
        apply { builder.setDebugOverlayEnabledSupplier(Supplier { debugOverlay.b() }) }

    fun a(): DraweeConfig = builder.build()
}
