/*
 * Produces the common header sent with monitoring data, as JSON for the APM builder and as a flat
 * string map. buildHeaderJson starts from the map AppLog.a fills and falls back to aid alone when
 * that map stays empty. getHeaderMap rebuilds that JSON on every call and flattens it.
 */
package com.bytedance.flow.butterfly.apm

import com.bytedance.applog.AppLog
import com.bytedance.bdinstall.Level
import com.bytedance.common.utility.c_2
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.news.common.service.manager.ServiceManager
import com.ss.android.agilelogger.ALog
import org.json.JSONObject

object HeaderInfoHelper {
    fun buildHeaderJson(): JSONObject {
        val header = JSONObject()
        try {
            val result = LinkedHashMap<String, String>()
            AppLog.a(ProcessContext.getAppContext(), result, true, Level.L1)
            // With an empty map, header holds only aid. Otherwise every entry is copied, aid is
            // overwritten with getAid2, and os and is_pad are added.
            if (result.isEmpty()) {
                header.put("aid", getAid2())
                ALog.i("HeaderInfoHelper", "param null aid=" + getAid2())
            } else {
                ALog.i("HeaderInfoHelper", "common param aid=" + getAid2())
                ALog.i("HeaderInfoHelper", result.toString())
                result["aid"] = getAid2()
                for (entry in result.entries) {
                    header.put(entry.key, entry.value)
                }
                header.put("os", "Android")
                header.put("is_pad", c_2.a(ProcessContext.getAppContext()))
            }
        } catch (e: RuntimeException) {
            ALog.e("HeaderInfoHelper", "error header = null")
        }
        return header
    }

    private fun parseJsonToMap(jsonObject: JSONObject): MutableMap<String, String> {
        val result = HashMap<String, String>()
        val jsonIterator: Iterator<*> = jsonObject.keys()
        while (jsonIterator.hasNext()) {
            val key: String = jsonIterator.next().toString()
            // Every value is flattened with toString; for example, aid "1" and is_pad false become
            // the strings "1" and "false". The HashMap does not keep key order.
            val value: String = jsonObject.get(key).toString()
            result[key] = value
        }
        return result
    }


    fun getAid2(): String =
        ServiceManager.getService(AppInfoService::class.java).aid

    fun getHeaderMap(): MutableMap<String, String> {
        return try {
            val header = buildHeaderJson()
            parseJsonToMap(header)
        } catch (e: Exception) {
            ALog.e("HeaderInfoHelper", "error when getMapHeader")
            // Any failure yields an empty map rather than an exception.
            LinkedHashMap()
        }
    }

}
