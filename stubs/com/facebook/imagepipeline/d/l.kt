// Stand-in for the image library fork's cache-key settings under an obfuscated name (com.facebook.imagepipeline.d.l;
// outside code, no registry serves the fork): whether the cache-key rules are on, and the static (CDN) domains
// whose images are keyed by path alone. The served Fresco keys by the full URL; the settings are kept here.
package com.facebook.imagepipeline.d

class l private constructor() {
    companion object {
        private val instance = l()

        @JvmStatic
        fun a(): l = instance
    }

    @Volatile
    var enabled: Boolean = false
        private set

    @Volatile
    var staticDomains: Set<String> = emptySet()
        private set

    fun a(enabled: Boolean) {
        this.enabled = enabled
    }

    fun a(enabled: Boolean, domains: Array<String>) {
        staticDomains = if (enabled) domains.toSet() else emptySet()
    }
}
