/*
 * Holds the host's init settings as read-only values, made only through the nested Builder,
 * because the constructor is private. Each setter returns the builder, so calls chain. A field
 * never set keeps its empty-string default, but aid stays null.
 */
package com.bytedance.android.monitorV2.hybridSetting.entity

/** What the host tells the monitor at init: where its settings and reports go and who reports. */
class HybridSettingInitConfig private constructor(builder: Builder) {
    /**
     * Each value is read from the builder once, at build time, so later setter calls do not change
     * a config that is already built.
     */
    val host: String = builder.host
    val aid: String? = builder.aid
    val channel: String = builder.channel
    val deviceId: String = builder.deviceId
    val region: String = builder.region
    val language: String = builder.language

    class Builder {
        internal var host = ""
        internal var aid: String? = null
        internal var channel = ""
        internal var deviceId = ""
        internal var region = ""
        internal var language = ""

        fun setHost(host: String) = apply { this.host = host }

        fun setAid(aid: String?) = apply { this.aid = aid }

        fun setChannel(channel: String) = apply { this.channel = channel }

        fun setDeviceId(deviceId: String) = apply { this.deviceId = deviceId }

        fun setRegion(region: String) = apply { this.region = region }

        fun setLanguage(language: String) = apply { this.language = language }

        fun build() = HybridSettingInitConfig(this)
    }
}
