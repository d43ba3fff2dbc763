/*
 * Keeps one shared all-defaults SelectConfig that select compares against to disable selection.
 */
package com.ss.android.ugc.playerkit.videoview.urlselector

object DefaultConfigHolder {
    private val defaultConfig = SelectConfig()

    fun getDefaultConfig(): SelectConfig {
        return defaultConfig
    }
}
