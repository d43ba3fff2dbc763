/*
 * Answers the xbridge host-context queries for hybrid pages. Most answers come from AppInfoService
 * or HybridGlobalContext, looked up through ServiceLocator on each call, and fall back to an empty
 * string, false, zero or "0" when the service is missing. Language, skin, carrier and teen mode
 * are fixed values. getSettings reads the app settings once per call and looks up each requested
 * key. It keeps only values whose runtime type fits the requested SettingValueType.
 */
package com.fenleza.business.hybrid.depend

import android.app.Application
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.gson.GsonFactory
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.ies.xbridge.base.runtime.depend.IHostContextDepend
import com.bytedance.ies.xbridge.base.runtime.model.KeyValue
import com.bytedance.ies.xbridge.base.runtime.model.SettingItem
import com.bytedance.ies.xbridge.base.runtime.model.SettingValueType
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.services.apm.api.ApmErrorReporter
import com.valrorel.butterfly.middleware.hybrid.context.HybridGlobalContext
import com.google.gson.JsonPrimitive
import org.json.JSONArray
import org.json.JSONObject

class ContextDepend : IHostContextDepend {
    override fun getCurrentTelcomCarrier(): String {
        return ""
    }

    override fun getPackageName(): String {
        return ServiceLocator.getService(AppInfoService::class)?.packageName ?: ""
    }

    /**
     * Failures inside the per-key conversion are dropped one value at a time in parseSetting. Any
     * throwable outside that, such as one from reading the settings store, discards all results
     * and returns an empty list.
     */
    override fun getSettings(settingKeys: MutableList<SettingItem>): List<KeyValue> {
        return try {
            parseSettings(settingKeys)
        } catch (t: Throwable) {
            emptyList()
        }
    }

    override fun getLanguage(): String {
        return "en"
    }

    override fun getFullLanguage(): String {
        return "en"
    }

    override fun isTeenMode(): Boolean {
        return false
    }

    /**
     * getPPEChannel reads the same value, so both channels report HybridGlobalContext's envLabel.
     */
    override fun getBoeChannel(): String {
        return ServiceLocator.getService(HybridGlobalContext::class)?.envLabel() ?: ""
    }

    override fun getApplication(): Application {
        return ProcessContext.getApplication()
    }

    override fun getUpdateVersion(): String {
        return ServiceLocator.getService(AppInfoService::class)?.updateVersionCode?.toString() ?: ""
    }

    override fun getChannel(): String {
        return ServiceLocator.getService(AppInfoService::class)?.channel ?: ""
    }

    override fun isDebuggable(): Boolean {
        return ServiceLocator.getService(HybridGlobalContext::class)?.isDebugable() ?: false
    }

    override fun isPPEEnable(): Boolean {
        return ServiceLocator.getService(AppInfoService::class)?.isPpe ?: false
    }

    /**
     * Unlike the other string fallbacks, a missing service gives "0" here rather than an empty
     * string.
     */
    override fun getDeviceId(): String {
        return ServiceLocator.getService(AppInfoService::class)?.deviceId ?: "0"
    }

    override fun getPPEChannel(): String {
        return ServiceLocator.getService(HybridGlobalContext::class)?.envLabel() ?: ""
    }

    override fun getVersionName(): String {
        return ServiceLocator.getService(AppInfoService::class)?.versionName ?: ""
    }

    override fun isBoeEnable(): Boolean {
        return ServiceLocator.getService(AppInfoService::class)?.isBoe ?: false
    }

    override fun getVersionCode(): Long {
        // The version code is widened to Long, and a missing service gives 0.
        return ServiceLocator.getService(AppInfoService::class)?.versionCode?.toLong() ?: 0
    }

    override fun getAppName(): String {
        return ServiceLocator.getService(AppInfoService::class)?.appIdCode ?: ""
    }

    override fun getSkinType(): String {
        return "white"
    }

    override fun getSkinName(): String {
        return "white"
    }

    override fun getAppId(): Int {
        // The aid is parsed from text, so a non-numeric aid such as "abc" gives 0, just as a
        // missing service does.
        return ServiceLocator.getService(AppInfoService::class)?.aid?.toIntOrNull() ?: 0
    }

    /**
     * Results follow the order of the request. A key requested twice yields two entries. Items
     * whose value is null or fails conversion are left out, so the list can be shorter than the
     * request. A null settings object makes every lookup null and gives an empty list.
     */
    private fun parseSettings(settingItems: MutableList<SettingItem>?): MutableList<KeyValue> {
        val jsonObject = SettingsManager.obtainSettingsData(ProcessContext.getAppContext())?.getAppSettings()
        val keyValues = mutableListOf<KeyValue>()
        settingItems?.forEach { settingItem ->
            val key = settingItem.key
            val sourceType = settingItem.type
            val entryValue = jsonObject?.get(settingItem.key)
            entryValue?.run {
                // so, the sourceType is applied here
                parseSetting(sourceType, entryValue)?.let {
                    keyValues += KeyValue(key, it)
                }
            }
        }
        return keyValues
    }

    /**
     * Returns the value in the requested type, or null when it does not fit. Plain Int, Boolean
     * and String values pass only on an exact type match. Gson primitives are converted. JSONArray
     * and JSONObject pass only for ARRAY and OBJECT. Any other value is serialized again and
     * parsed.
     */
    private fun parseSetting(sourceType: SettingValueType, entryValue: Any?): Any? {
        try {
            when (entryValue) {
                is Int -> {
                    return when (sourceType) {
                        // A plain Int is accepted for NUMBER and INT32 but not for LONG, FLOAT or
                        // DOUBLE, which only Gson primitives are converted to.
                        SettingValueType.NUMBER, SettingValueType.INT32 -> entryValue
                        else -> null
                    }
                }
                is Boolean -> {
                    return when (sourceType) {
                        SettingValueType.BOOL -> entryValue
                        else -> null
                    }
                }
                is String -> {
                    return when (sourceType) {
                        SettingValueType.STRING -> entryValue
                        else -> null
                    }
                }
                is JsonPrimitive -> {
                    return try {
                        when (sourceType) {
                            // NUMBER is always read as a double, so a primitive 3 comes back as
                            // 3.0.
                            SettingValueType.NUMBER -> entryValue.asDouble
                            SettingValueType.LONG -> entryValue.asLong
                            SettingValueType.INT32 -> entryValue.asInt
                            SettingValueType.FLOAT -> entryValue.asFloat
                            SettingValueType.DOUBLE -> entryValue.asDouble
                            // A numeric primitive counts as true when it is nonzero: 2 gives true
                            // and 0 gives false. Other primitives use Gson's boolean reading.
                            SettingValueType.BOOL -> {
                                if (entryValue.isNumber) {
                                    entryValue.asInt != 0
                                } else {
                                    entryValue.asBoolean
                                }
                            }
                            SettingValueType.STRING -> entryValue.asString
                            else -> {
                                ApmErrorReporter.report("XHostContextDependImpl getSettings JsonPrimitive failure to parse sourceType $sourceType entryValue $entryValue")
                                null
                            }
                        }
                    } catch (e: Throwable) {
                        null
                    }
                }
                is JSONArray -> {
                    return when (sourceType) {
                        SettingValueType.ARRAY -> entryValue
                        else -> null
                    }
                }
                is JSONObject -> {
                    return when (sourceType) {
                        SettingValueType.OBJECT -> entryValue
                        else -> null
                    }
                }
                else -> {
                    // The value is turned into JSON text and parsed with org.json, first as an
                    // object and then, if that fails, as an array.
                    val entryJson = GsonFactory.GSON.toJson(entryValue)
                    val nextJsonObject: Any? = try {
                        JSONObject(entryJson)
                    } catch (e: Throwable) {
                        try {
                            JSONArray(entryJson)
                        } catch (e: Throwable) {
                            null
                        }
                    }
                    // The parsed shape must match the request: object text with ARRAY requested
                    // gives null. If neither parse succeeds, control falls through to the final
                    // return null.
                    if (nextJsonObject != null) {
                        return when (sourceType) {
                            SettingValueType.OBJECT -> when (nextJsonObject) {
                                is JSONObject -> nextJsonObject
                                else -> null
                            }
                            SettingValueType.ARRAY -> when (nextJsonObject) {
                                is JSONArray -> nextJsonObject
                                else -> null
                            }
                            else -> null
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // values that fail to convert are dropped
        }
        return null
    }
}
