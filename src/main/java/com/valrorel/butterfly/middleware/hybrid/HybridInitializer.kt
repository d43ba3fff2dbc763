/*
 * Runs hybrid startup in a fixed order: Gecko setup first, then font loading with the application.
 */
package com.valrorel.butterfly.middleware.hybrid

import android.app.Application
import com.valrorel.butterfly.middleware.hybrid.font.FontLoader

object HybridInitializer {
    fun initialize(context: Application) {
        GeckoInitializer.initialize(context)
        FontLoader.init(context)
    }
}
