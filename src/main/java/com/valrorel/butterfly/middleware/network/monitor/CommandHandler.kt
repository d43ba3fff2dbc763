package com.valrorel.butterfly.middleware.network.monitor

import com.valrorel.butterfly.middleware.network.TTNetContextService

/**
 * Hands the API monitor's switches from the network library's stored settings (the preferences
 * that TTNetDependImpl writes them into) to the monitor; a switch not stored stays off.
 */
object CommandHandler {
    const val SP_NAME = "butterfly_ttnet_sp_multi_process"
    private val SWITCHES = listOf("ex_message_open", "downloadFileError", "downloadFileSuccess")

    fun init() {
        val settings = com.bytedance.news.common.service.manager.a.KtServiceManager.getService(TTNetContextService::class)
            ?.getSP(SP_NAME)?.all ?: return
        SWITCHES.forEach { name ->
            val on = when (val value = settings[name]) {
                is Boolean -> value
                is Number -> value.toInt() != 0
                is String -> value == "1" || value.equals("true", ignoreCase = true)
                else -> false
            }
            com.bytedance.framwork.core.monitor.a_2.a(name, on)
        }
    }
}
