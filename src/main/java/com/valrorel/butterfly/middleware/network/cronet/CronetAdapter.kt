/*
 * Supplies app, device, user, locale and domain values to Cronet through an AbsCronetDependAdapter
 * singleton. registerAdapter passes that one instance to d_2.a() and c_2.a(). The overridden
 * getters then read AppInfoService, TTNetContextService, helper objects and LocaleConfig. String
 * getters map a missing service or a null value to an empty string instead of failing.
 */
package com.valrorel.butterfly.middleware.network.cronet

import com.bytedance.applog.AppLog
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.net.LocaleConfig
import com.bytedance.news.common.service.manager.a.KtServiceManager
import com.bytedance.ttnet.cronet.AbsCronetDependAdapter
import com.valrorel.butterfly.middleware.network.TTNetContextService
import com.valrorel.butterfly.middleware.network.boe.BoeBypassHelper
import com.valrorel.butterfly.middleware.network.domain.DomainConfigHelper
import com.ss.android.agilelogger.ALog

import org.chromium.c_2
import org.chromium.d_2
import org.json.JSONObject

class CronetAdapter private constructor() : AbsCronetDependAdapter() {


    companion object {
        /**
         * Created eagerly with the companion, so the service lookups in the fields below run at
         * that point.
         */
        private val instance: CronetAdapter = CronetAdapter()
        fun getInstance(): CronetAdapter {
            return instance
        }

        // Hands the adapter to the Cronet dependency managers
        fun registerAdapter() {
            // Any Throwable is logged and swallowed, so a registration failure never reaches the
            // caller.
            try {
                d_2.a().setAdapter(getInstance())
                c_2.a().a(getInstance())
            } catch (e: Throwable) {
                ALog.e("CronetDependAdapter", "load CronetDependManager exception: " + e)
            }
        }
    }

    /**
     * Looked up once, when the singleton is built; if the service is not registered by then, this
     * stays null and getUserId returns "" for the life of the process.
     */
    private val contextService: TTNetContextService? = KtServiceManager.getService(TTNetContextService::class)
    private val appInfoService: AppInfoService? = KtServiceManager.getService(AppInfoService::class)

    override fun getAppId(): String {
        return appInfoService?.aid ?: ""
    }

    override fun getAppName(): String {
        return appInfoService?.appIdCode ?: ""
    }

    override fun getChannel(): String {
        return appInfoService?.channel ?: ""
    }

    override fun getDeviceId(): String {
        return appInfoService?.deviceId ?: ""
    }

    override fun getIId(): String {
        return appInfoService?.iid ?: ""
    }

    override fun getUpdateVersionCode(): String {
        // getManifestVersionCode and getVersionCode both report versionCode; only this getter uses
        // updateVersionCode.
        return appInfoService?.updateVersionCode?.toString() ?: ""
    }

    override fun getManifestVersionCode(): String {
        return appInfoService?.versionCode?.toString() ?: ""
    }

    override fun getVersionCode(): String {
        return appInfoService?.versionCode?.toString() ?: ""
    }

    override fun getVersionName(): String {
        return appInfoService?.versionName ?: ""
    }

    override fun getUserId(): String {
        return contextService?.getUserID() ?: ""
    }

    override fun loggerDebug(): Boolean {
        return appInfoService?.isLocal ?: false
    }

    override fun sendAppMonitorEvent(logContent: String, logType: String) {
        try {
            // logContent must be JSON-object text; malformed input throws inside the try, so the
            // event is dropped after the stack trace is printed.
            com.bytedance.apm.b_2.a(logType, JSONObject(logContent))
        } catch (tr: Throwable) {
            tr.printStackTrace()
        }
    }

    override fun getOpenUdid(): String {
        return AppLog.p() ?: ""
    }

    override fun getUUID(): String {
        return AppLog.m() ?:""
    }

    override fun getOpaqueData(): java.util.ArrayList<ByteArray> {
        // saveOpaqueData receives whatever was read, null included, and only after that is a null
        // result replaced by an empty list.
        val opaques = DomainConfigHelper.opaqueData()
        DomainConfigHelper.saveOpaqueData(opaques)
        return opaques ?: java.util.ArrayList()
    }

    override fun getBypassBOEJSON(): String {
        return BoeBypassHelper.bypassBoeJson() ?: ""
    }

    override fun getGetDomainDefaultJSON(): String {
        return DomainConfigHelper.domainDefaultJson() ?: ""
    }

    override fun getSysRegion(): String {
        // Country of the system locale; getRegion uses the current locale instead.
        return LocaleConfig.systemLocale().country ?: ""
    }

    override fun getRegion(): String {
        return LocaleConfig.currentLocale().country ?: ""
    }

    override fun getStoreIdcRuleJSON(): String {
        // Built by string concatenation. With host suffix example.org, the host list becomes
        // ["*.example.org"]; without TTNetContextService it becomes ["*."]. The service is looked
        // up again here instead of reading contextService.
        return "{\"update_store_idc_path_list\": [\"/service/*/device_register/\", " +
                "\"/service/*/device_register_only/\", " +
                "\"/passport/*\"],\"add_store_idc_host_list\": [\"*." + (KtServiceManager.getService(
            TTNetContextService::class
        )?.getHostSuffix() ?: "") + "\"]}"
    }

    override fun getCarrierRegion(): String {
        return LocaleConfig.carrierRegion() ?: ""
    }
}
