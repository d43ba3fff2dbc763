package com.bytedance.lynx.hybrid.settings

/**
 * How a settings group is fetched: the url to ask (null: not yet), how a reply's text becomes a
 * bundle (null: it can't), and the intervals between fetches in ms (relative: since the last fetch
 * of this process; absolute: since the last stored one).
 */
interface SettingsConfig {
    fun buildUrl(): String?

    fun parseConfig(content: String): ConfigBundle?

    val relativeInterval: Long?

    val absoluteInterval: Long?
}
