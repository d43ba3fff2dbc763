/*
 * Startup hooks for MainApplication; shouldSkipInit always returns false, so full initialization
 * always runs.
 */
package com.valrorel.butterfly

import android.app.Application

class ApplicationVariants {
    fun shouldSkipInit(application: Application) : Boolean {
        return false
    }

    fun onInitComplete(application: Application) {

    }
}
