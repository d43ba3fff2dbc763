/*
 * Supplies the hybrid container with app-wide values, reading them on each call from
 * AccountManager, services found through ServiceLocator, and HybridSettings from SettingsManager.
 * It also forwards reports to ApmReporter and CommonEventTracker. It keeps no state of its own, so
 * each result reflects what those sources return at call time. When a service or setting lookup
 * yields null, methods fall back to an empty string, an empty collection, false or, for
 * enableBlock, true. getBehaviors adds one Lynx component, AnimaxBehavior, to the stock behavior
 * list.
 */
package com.fenleza.business.context

import android.os.Build
import com.fenleza.business.hybrid.DEFAULT_APP_NAME
import com.fenleza.business.hybrid.PIC_APP_NAME
import com.fenleza.business.hybrid.HybridSettings
import com.fenleza.business.hybrid.context.HostAllowlist
import com.fenleza.middleware.account.AccountManager
import com.bytedance.apm.ApmReporter
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.debug.SpProjectService
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.news.common.settings.SettingsManager
import com.valrorel.butterfly.middleware.hybrid.context.HybridGlobalContext
import com.valrorel.butterfly.middleware.network.NetHostParamService
import com.valrorel.butterfly.middleware.network.client.NetworkClientBuilder
import com.zenlafen.animax.util.LynxAnimaX
import com.zenlafen.tasm.behavior.XElementBehavior
import com.zenlafen.tasm.behavior.a_2
import com.zenlafen.tasm.behavior.l
import com.zenlafen.tasm.behavior.ui.LynxUI
import org.json.JSONObject

class HybridContextImpl : HybridGlobalContext {

    /** ---------------------------------------- HYBRID_CONFIG --------------------------------------------- */

    override fun globalProps(): Map<String, Any> {
        // isLogin is always present; the user fields below are added only for a logged-in account.
        val hybridParamsMap = mutableMapOf<String, Any>(
            "isLogin" to AccountManager.isLogin()
        )
        if (AccountManager.isLogin()) {
            // A null user ID still adds the key, with an empty string as its value.
            hybridParamsMap["userId"] = AccountManager.getUserId()?.toString() ?: ""

            hybridParamsMap["userName"] = AccountManager.getUserIdentifier()?.toString() ?: ""
        }

        // x-tt-env is set even without AppInfoService, as an empty string, while the six app
        // fields below are then left out.
        hybridParamsMap["x-tt-env"] = ServiceLocator.get(AppInfoService::class)?.envirLabel ?: ""

        ServiceLocator.get(AppInfoService::class)?.let {
            hybridParamsMap["aid"] = it.aid
            hybridParamsMap["appName"] = it.appIdCode
            hybridParamsMap["appVersion"] = it.versionName
            hybridParamsMap["updateVersionCode"] = it.updateVersionCode
            hybridParamsMap["channel"] = it.channel
            hybridParamsMap["deviceId"] = it.deviceId
        }

        return hybridParamsMap
    }

    /**
     * Hybrid EnvLabel
     */
    override fun envLabel(): String = ServiceLocator.get(AppInfoService::class)?.envirLabel ?: ""

    /**
     * Hybrid White Hosts
     */
    override fun whiteHosts(): List<String> {
        val hosts = mutableListOf<String>()

        // The fixed HostAllowlist entries come first, and configured hosts are appended after them
        // with duplicates kept.
        hosts.addAll(HostAllowlist.safeHosts)

        // A null anywhere along the settings chain leaves only the fixed hosts in the result.
        val whiteHostList = SettingsManager.get(HybridSettings::class.java)?.getConfig()?.whiteUrlConfig?.whiteHostList
        if (!whiteHostList.isNullOrEmpty()) {
            hosts.addAll(whiteHostList)
        }
        return hosts
    }

    /**
     * Get White Paths
     */
    override fun whitePaths(): List<String> =
        SettingsManager.get(HybridSettings::class.java)?.getConfig()?.whiteUrlConfig?.whitePathList ?: emptyList()

    /** ---------------------------------------- HYBRID_API --------------------------------------------- */

    /**
     * 请求携带的header参数
     */
    override fun header(): Map<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        // Each header value is converted with toString; without the service the returned map is
        // empty.
        ServiceLocator.get(NetHostParamService::class)?.getCommonHeaders()?.forEach {
            headers[it.key] = it.value.toString()
        }
        return headers
    }

    /**
     * 获取RetrofitService
     * @param url：请求URL
     * @param serviceClass：请求类型
     * @return 构建好的RetrofitService
     */
    override fun <S> getRetrofitService(url: String, serviceClass: Class<S>): S =
        NetworkClientBuilder(emptyList(), emptyList(), emptyList()).build(url).a(serviceClass)

    /**
     * user-agent, user字段传递给端侧
     */
    override fun userAgent(): Map<String, String> = mapOf(
        "AppName" to PIC_APP_NAME,
        "BridgeAppName" to DEFAULT_APP_NAME,
        "AppVersion" to (ServiceLocator.get(AppInfoService::class)?.versionName ?: ""),
        "SystemType" to "android",
        "SystemVersion" to Build.VERSION.RELEASE
    )

    /** ---------------------------------------- HYBRID_DEBUG --------------------------------------------- */

    /**
     * 是否开启Hybrid Debug
     */
    override fun enableBlock(): Boolean = ServiceLocator.get(SpProjectService::class)?.enableBlock() ?: true

    /**
     * 上报
     * @param serviceName ：上报service name
     */
    override fun reportToSlardar(serviceName: String, catergory: JSONObject, metric: JSONObject, logextra: JSONObject) {
        ApmReporter.reportEvent(serviceName, catergory, metric, logextra)
    }

    /**
     * 上报
     * @param eventName ：上报事件
     * @param json ：参数
     */
    override fun reportToTea(eventName: String, json: JSONObject) {
        CommonEventTracker.track(eventName, json)
    }

    /**
     * 获取LYNX行为扩展类，供业务自定义扩展lynx组件时进行添加
     * @return: 追加业务新定义组件的list
     */
    override fun getBehaviors(): List<a_2> {
        // AnimaxBehavior is appended to the stock list so Lynx can build animax-view elements.
        val exBehaviors = XElementBehavior().create()
        exBehaviors.addAll(listOf(AnimaxBehavior()))
        return exBehaviors
    }

    /**
     * Reports false when AppInfoService cannot be found.
     */
    override fun isDebugable(): Boolean = ServiceLocator.get(AppInfoService::class)?.isLocal ?: false

    /**
     * Registered under the tag animax-view; its factory initializes LynxAnimaX before creating the
     * UI.
     */
    class AnimaxBehavior : a_2("animax-view") {
        override fun a(context: l): LynxUI<*> {
            LynxAnimaX.inst().init()
            return LynxAnimaX.inst().createUI(context)
        }
    }
}
