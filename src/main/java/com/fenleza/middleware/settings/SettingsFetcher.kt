/*
 * Fetches remote settings with a GET to SettingsBootstrap.baseUrl, first upgrading a plain http
 * URL to https, and builds a c_2 from the response's "data" object. An empty response, a failed
 * check on the parsed JSON, a missing "data" entry or any thrown error leaves the freshly
 * constructed c_2 to be returned unchanged.
 */
package com.fenleza.middleware.settings

import com.bytedance.article.common.network.ICommonApi
import com.bytedance.frameworks.baselib.network.http.f.l
import com.bytedance.news.common.settings.api.b_2
import com.bytedance.news.common.settings.api.c_2
import com.bytedance.news.common.settings.api.e
import com.ss.android.common.a_2
import org.json.JSONObject

/**
 * Settings fetcher that issues a synchronous HTTP GET to the settings endpoint
 * and returns the parsed c_2 populated with the `settings`, `vid_info` and `ctx_infos`
 * entries of the `data` JSONObject.
 */
class SettingsFetcher : b_2 {
    override fun a(): c_2 {
        var result = c_2()
        try {
            var baseUrl = "${SettingsBootstrap.baseUrl}"
            if (!com.bytedance.common.utility.j.a(baseUrl) && !baseUrl.startsWith("https") && baseUrl.startsWith("http")) {
                baseUrl = baseUrl.replaceFirst("http", "https")
            }
            val urlInfo = l.a(baseUrl, null)
            // The pair's first element serves as the Retrofit host and its second as the request
            // path.
            val host = urlInfo.first
            val path = urlInfo.second
            val baseApi = com.bytedance.ttnet.utils.RetrofitUtils.a(host, ICommonApi::class.java)
            val header = ArrayList<com.bytedance.retrofit2.client.b_2>()
            // Appends "?app=1" to the path, so path "/s" requests "/s?app=1". The cast throws if
            // the body is not a String, and the catch below handles that.
            val response = baseApi[-1, "$path?app=1", header, true].execute().e() as String
            if (com.bytedance.common.utility.j.a(response)) {
                return result
            }

            val dataObj = JSONObject(response)
            if (!a_2.a(dataObj)) {
                return result
            }
            val configObject = dataObj.optJSONObject("data")
            if (configObject != null) {
                val settings = e(configObject.optJSONObject("settings"), null)
                // A new c_2 replaces the initial one, so its fields are filled only when "data"
                // exists, and a is set true last.
                result = c_2()
                result.b = settings
                result.c = configObject.optJSONObject("vid_info")
                result.d = configObject.optString("ctx_infos")
                result.a = true
            }
        } catch (e: Throwable) {
            // Prints and swallows the error, and the caller gets whatever result held at that
            // point.
            e.printStackTrace()
        }

        return result
    }
}
