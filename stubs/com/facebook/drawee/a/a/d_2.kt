// Stand-in for the image library fork's drawee switches under an obfuscated name (com.facebook.drawee.a.a.d_2;
// outside code, no registry serves the fork): the share of a view that must be on screen for its image to count
// as visible, and whether that visibility check is on. The served drawee has no such switch; they are kept here.
package com.facebook.drawee.a.a

object d_2 {
    @Volatile
    @JvmStatic
    var visibleRatio: Float = 1f
        private set

    @Volatile
    @JvmStatic
    var visibleCheck: Boolean = false
        private set

    @JvmStatic
    fun a(ratio: Float) {
        visibleRatio = ratio
    }

    @JvmStatic
    fun a(enabled: Boolean) {
        visibleCheck = enabled
    }
}
