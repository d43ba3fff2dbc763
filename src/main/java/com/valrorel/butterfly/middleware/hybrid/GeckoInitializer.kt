/*
 * Delegates to HybridInitializer2.init(); the application argument is not used.
 */
package com.valrorel.butterfly.middleware.hybrid

import android.app.Application

object GeckoInitializer {
    fun initialize(context: Application) {
        HybridInitializer2.init()
    }
}
