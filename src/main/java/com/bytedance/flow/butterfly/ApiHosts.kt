package com.bytedance.flow.butterfly

import android.net.Uri
import com.bytedance.rpc.RpcService

/**
 * The app's server: the RPC host setting (the system property butterfly.rpc.host), by default
 * this machine.
 */
class ApiHosts private constructor() {

    val apiUrl: String
        get() = System.getProperty(RpcService.HOST_PROPERTY, RpcService.DEFAULT_HOST)!!.trimEnd('/')

    val apiHost: String
        get() = Uri.parse(apiUrl).host.orEmpty()

    companion object {
        private const val SETTINGS_PATH = "/settings"

        @JvmStatic
        val instance = ApiHosts()

        /** Where SettingsBootstrap fetches the app's settings. */
        @JvmStatic
        fun getSettingsUrl(): String = instance.apiUrl + SETTINGS_PATH
    }
}
