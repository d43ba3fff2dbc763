// Stand-in for the image monitor library's settings under an obfuscated name (com.f.a.d_2; outside code, no
// registry serves it): a(listener) the listener that hears the monitor's reports, b(true) turns the monitor on,
// a(true) turns on the large-image check, a(fileSize, contrast, ramSize) its limits.
package com.f.a

object d_2 {
    @Volatile
    @JvmStatic
    var listener: k? = null
        private set

    @Volatile
    @JvmStatic
    var monitorEnabled: Boolean = false
        private set

    @Volatile
    @JvmStatic
    var largeImageCheck: Boolean = false
        private set

    @Volatile
    @JvmStatic
    var limitFileSize: Long = Long.MAX_VALUE
        private set

    @Volatile
    @JvmStatic
    var limitBitmapContrast: Int = Int.MAX_VALUE
        private set

    @Volatile
    @JvmStatic
    var limitRamSize: Long = Long.MAX_VALUE
        private set

    @JvmStatic
    fun a(listener: k?) {
        this.listener = listener
    }

    @JvmStatic
    fun b(enabled: Boolean) {
        monitorEnabled = enabled
    }

    @JvmStatic
    fun a(enabled: Boolean) {
        largeImageCheck = enabled
    }

    @JvmStatic
    fun a(fileSize: Long, bitmapContrast: Int, ramSize: Long) {
        limitFileSize = fileSize
        limitBitmapContrast = bitmapContrast
        limitRamSize = ramSize
    }
}
