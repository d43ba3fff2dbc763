package com.bytedance.flow.butterfly.apm

/**
 * Derives the monitor endpoint URLs from one base URL supplied by the companion object. Each
 * instance builds fresh lists, so changing one instance's list leaves other instances untouched.
 */
class MonitorUrls {
    private val baseUrl: String = BaseUrlProvider.baseUrl
    private val crashUrl = baseUrl + "/monitor/collect/c/crash"
    private val exceptionUrl = baseUrl + "/monitor/collect/c/exception"
    private val nativeCrashUrl = baseUrl + "/monitor/collect/c/native_bin_crash"
    private val logCollectUrl = baseUrl + "/monitor/collect/c/logcollect"
    private val settingsV3Url = baseUrl + "/monitor/appmonitor/v3/settings"

    /**
     * Each public list holds exactly one entry; for example, exceptionUrls holds baseUrl followed
     * by /monitor/collect/c/exception.
     */
    val settingsUrls: ArrayList<String> = arrayListOf(baseUrl + "/monitor/appmonitor/v2/settings")
    val collectUrls: ArrayList<String> = arrayListOf(baseUrl + "/monitor/collect/")
    val exceptionUrls: ArrayList<String> = arrayListOf(exceptionUrl)

    companion object BaseUrlProvider {

        private const val BASE_URL = "https://collector.example"

        val baseUrl: String
            get() {
                return BASE_URL
            }
    }
}
