package com.bytedance.ies.xbridge.base.runtime.depend

import com.bytedance.ies.xbridge.model.context.XBridgeContext

/**
 * The host's pages that bridge methods open, such as its code scanner, and its offline packages.
 */
interface IHostOpenDepend {
    /**
     * Hears the scanner's answer.
     */
    interface ScanCodeListener

    /** Hears an offline package's info. */
    interface b_2

    /** Hears how an offline package's update ended: a() updated, b() nothing new, c() failed. */
    interface d_2 {
        fun a()

        fun b()

        fun c()
    }

    fun scanCode(context: XBridgeContext?, cameraOnly: Boolean, listener: ScanCodeListener)

    /** Tells the callback the info of a channel's offline package; none unless the host has it. */
    fun getGeckoInfo(id: String?, type: String?, callback: b_2?): Unit? = null

    /** Asks for the channel's newest offline package under the access key. */
    fun updateGecko(accessKey: String, channel: String, hasNewVersion: Boolean, updateGeckoCallback: d_2, deferToWifi: Boolean): Unit?
}
