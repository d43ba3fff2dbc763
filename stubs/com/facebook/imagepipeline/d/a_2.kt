// Stand-in for the image library fork's bitmap-reuse switch under an obfuscated name
// (com.facebook.imagepipeline.d.a_2; outside code, no registry serves the fork). The served pipeline reuses
// bitmaps through the PoolFactory it is given; the switch is kept here.
package com.facebook.imagepipeline.d

object a_2 {
    @Volatile
    @JvmStatic
    var reuseBitmap: Boolean = false
        private set

    @JvmStatic
    fun a(enabled: Boolean) {
        reuseBitmap = enabled
    }
}
