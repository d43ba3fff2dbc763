/*
 * Handles container requests to refresh Gecko resource packages: updateGecko sends a one-channel
 * check to the client held by GeckoBootstrap, and GeckoUpdateCallback turns the outcome into one
 * of three callback calls. Code scanning and Gecko info lookup are left to the interface.
 */
package com.fenleza.business.hybrid.depend

import android.util.Pair
import com.bytedance.geckox.d.a_2
import com.bytedance.geckox.model.CheckRequestBodyModel
import com.bytedance.geckox.model.UpdatePackage
import com.bytedance.ies.xbridge.base.runtime.depend.IHostOpenDepend
import com.bytedance.ies.xbridge.model.context.XBridgeContext as c_2
import com.valrorel.butterfly.middleware.hybrid.gecko.GeckoBootstrap

class HostOpenDepend : IHostOpenDepend {
    override fun scanCode(
        context: c_2?,
        includeRawValue: Boolean,
        scanResultCallback: IHostOpenDepend.ScanCodeListener
    ) {

    }

    override fun getGeckoInfo(
        id: String?,
        type: String?,
        callback: IHostOpenDepend.b_2?
    ): Unit? {
        return super.getGeckoInfo(id, type, callback)
    }

    override fun updateGecko(
        accessKey: String,
        channel: String,
        hasNewVersion: Boolean,
        updateGeckoCallback: IHostOpenDepend.d_2,
        deferToWifi: Boolean
    ): Unit? {
        // With no client in GeckoBootstrap.settings the method returns null and the callback is
        // never called.
        val client = GeckoBootstrap.settings ?: return null
        val channels = HashMap<String,List<CheckRequestBodyModel.TargetChannel>>()
        // One entry, keyed by accessKey, holding a single target channel; hasNewVersion and
        // deferToWifi are not passed on.
        channels[accessKey] = listOf(CheckRequestBodyModel.TargetChannel(channel))
        client.a(channels,GeckoUpdateCallback(accessKey,updateGeckoCallback))
        return null
    }

    class GeckoUpdateCallback(private val id: String,private val callback:IHostOpenDepend.d_2) : a_2() {
        override fun a(
            channelVersions: MutableMap<String, MutableList<Pair<String, Long>>>?,
            error: Throwable?
        ) {
            // Any failure reports c(), whatever the error.
            callback.c()
        }

        override fun a(
            channelVersions: MutableMap<String, MutableList<Pair<String, Long>>>?,
            updatePackages: MutableMap<String, MutableList<UpdatePackage>>?
        ) {
            // Packages are matched by the access key given at construction: with updatePackages
            // {k1=[p]}, id k1 reports a(), while id k2 or an empty list reports b().
            val packages = updatePackages?.get(id)
            if (packages.isNullOrEmpty()) {
                callback.b()
            } else {
                callback.a()
            }
        }
    }
}
