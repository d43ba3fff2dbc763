package com.bytedance.flow.butterfly.crash

import com.bytedance.platform.godzilla.plugin.CrashPlugin

/**
 * The app's own godzilla plugin, which GodzillaInitializer adds beside the SDK's. The first commit
 * holds only its name, no crash it is meant to take: it takes none, so every uncaught exception goes
 * on to the next plugin.
 */
class ButterflyGodzillaPlugin : CrashPlugin() {
    override fun getName(): String {
        return "ButterflyGodzillaPlugin"
    }

    override fun consumeUncaughtException(thread: Thread?, ex: Throwable?): Boolean {
        return false
    }
}
