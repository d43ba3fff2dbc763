package com.bytedance.lynx.hybrid.settings

/** Told by a SettingsData of the settings it starts with (none when nothing is stored) and of each update. */
interface ConfigListener {
    fun onInit(configBundle: ConfigBundle?)

    fun onConfigUpdate(configBundle: ConfigBundle)
}
