package com.valrorel.butterfly.middleware.network.domain

import android.util.Base64
import com.valrorel.butterfly.middleware.network.TTNetContextService
import com.valrorel.butterfly.middleware.network.depend.TTNetDependImpl
import com.valrorel.butterfly.middleware.network.monitor.CommandHandler
import org.json.JSONArray
import org.json.JSONObject

/**
 * The network kernel's domain settings: its opaque data, kept in the network library's preferences,
 * and the default domain config (the hosts that serve the network configuration).
 */
object DomainConfigHelper {
    private const val KEY_OPAQUE = "domain_opaque_data"

    /** The stored opaque data, or null when none is stored. */
    fun opaqueData(): java.util.ArrayList<ByteArray>? {
        val stored = prefs()?.getString(KEY_OPAQUE, null) ?: return null
        val array = JSONArray(stored)
        return java.util.ArrayList((0 until array.length()).map { Base64.decode(array.getString(it), Base64.NO_WRAP) })
    }

    /** Stores the opaque data; null leaves the stored data as it is. */
    fun saveOpaqueData(data: java.util.ArrayList<ByteArray>?) {
        if (data == null) return
        val array = JSONArray(data.map { Base64.encodeToString(it, Base64.NO_WRAP) })
        prefs()?.edit()?.putString(KEY_OPAQUE, array.toString())?.apply()
    }

    /** {"tnc_host_list": [...]} of the depend's configuration hosts. */
    fun domainDefaultJson(): String? =
        JSONObject().put("tnc_host_list", JSONArray(TTNetDependImpl.getInstance().c().toList())).toString()

    private fun prefs() = com.bytedance.news.common.service.manager.a.KtServiceManager.getService(TTNetContextService::class)
        ?.getSP(CommandHandler.SP_NAME)
}
