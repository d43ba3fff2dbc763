/*
 * Gathers build and install facts about the running app: channel, version codes, name, label,
 * icon, package and ABI. These come from the package manager, application meta-data, an
 * app.properties asset and id-value pairs stored in the APK signing block. The properties and the
 * signing-block map are read once, when the object is first touched. Channel, version codes and
 * ABI are then kept in fields so later calls skip the lookups. Each lookup falls back to a fixed
 * default when it fails, and getReleaseBuild joins these values with the registered AppInfoService
 * and the account user id into a text summary.
 */
package com.bytedance.flow.butterfly.appinfo

import android.content.pm.PackageManager
import android.text.TextUtils
import app.metrics.ApkSigningBlockReader
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.forest.util.Attrs
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.ug.sdk.pangolin.PangolinSDK
import com.fenleza.middleware.account.AccountManager
import com.ss.android.agilelogger.ALog
import org.json.JSONException
import org.json.JSONObject
import java.util.Properties

object AppBuildInfo {

    private const val TAG = "AppProperties"
    private val properties = Properties()
    /**
     * Read from the installed APK path at object initialization; getMetaJson treats a null or
     * empty map as no data.
     */
    private val metaMap: Map<Int, String>? = ApkSigningBlockReader.readIdValuePairs(ProcessContext.getAppContext().packageCodePath)
    private var channelCache: String? = null
    private var versionCodeCache: Int = 0
    private var updateVersionCodeCache: Int = 0
    private var abiCache: String? = null

    /**
     * A missing or unreadable app.properties is only logged, leaving properties empty so the
     * properties channel lookup returns null; abiCache is set to empty so isHostAbi64 reads
     * meta-data on its first call.
     */
    init {
        try {
            ProcessContext.getAppContext().assets.open("app.properties").use { properties.load(it) }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        abiCache = ""
    }

    /**
     * Returns null when the map lacks the index or its value is not valid JSON; the parse error is
     * swallowed.
     */
    private fun getMetaJson(index: Int): JSONObject? {
        var jsonObject: JSONObject? = null
        if (metaMap == null || metaMap.size == 0) {
            return null
        } else if (metaMap != null && !metaMap.containsKey(index)) {
            return null
        }

        if (metaMap != null) {
            val metaString = metaMap[index]
            if (metaString != null) {
                try {
                    jsonObject = JSONObject(metaString)
                } catch (e: JSONException) {
                }

            }
        }
        return jsonObject
    }

    private fun getUmengChannelFromMeta(): String? {
        val jsonObject = getMetaJson(1903654775)
            ?: return null
        // Null only when no meta JSON exists; an object without the key yields an empty string,
        // which getChannel treats the same as null.
        return jsonObject.optString("meta_umeng_channel", "")
    }

    private fun getUmengChannelFromProps(): String? = properties.getProperty("meta_umeng_channel")

    /**
     * Tries, in order, the cache, the SDK channel, the signing-block meta, app.properties and
     * finally "update". Any non-empty hit is cached, but the "update" fallback is not, so with no
     * source the whole chain runs again on each call.
     */
    fun getChannel(): String? {
        if (!TextUtils.isEmpty(channelCache)) {
            return channelCache
        }
        var channel = PangolinSDK.getChannel(ProcessContext.getAppContext())
        if (!TextUtils.isEmpty(channel)) {
            channelCache = channel
            return channel
        }
        channelCache = getUmengChannelFromMeta()
        if (!TextUtils.isEmpty(channelCache)) {
            return channelCache
        }
        channelCache = getUmengChannelFromProps()
        if (TextUtils.isEmpty(channelCache)) {
            channel = "update"
        } else {
            channel = channelCache
        }
        return channel
    }

    fun getVersionName(): String {
        return try {
            // versionName may be null; the !! turns that into an exception so the catch returns
            // "1.0.0".
            ProcessContext.getAppContext().packageManager.getPackageInfo(ProcessContext.getAppContext().packageName, 0).versionName!!
        } catch (t: Throwable) {
            t.printStackTrace()
            "1.0.0"
        }
    }

    /**
     * Only a positive cached value skips the read of the VERSION_CODE meta-data entry. Missing
     * meta-data, a missing entry or a non-Int value throws, and the method returns 1000 without
     * caching, so the read is retried next time.
     */
    fun getVersionCode(): Int {
        var versionCode = versionCodeCache
        if (versionCode <= 0) {
            versionCode = try {
                val appInfo = ProcessContext.getAppContext().packageManager.getApplicationInfo(
                    ProcessContext.getAppContext().packageName,
                    PackageManager.GET_META_DATA
                )
                versionCodeCache = appInfo.metaData.get("VERSION_CODE") as Int
                versionCodeCache
            } catch (t: Throwable) {
                1000
            }

        }
        return versionCode
    }

    /**
     * Same caching and retry as getVersionCode, reading UPDATE_VERSION_CODE and falling back to
     * 100000.
     */
    fun getUpdateVersionCode(): Int {
        var updateVersionCode = updateVersionCodeCache
        if (updateVersionCode <= 0) {
            updateVersionCode = try {
                val appInfo = ProcessContext.getAppContext().packageManager.getApplicationInfo(
                    ProcessContext.getAppContext().packageName,
                    PackageManager.GET_META_DATA
                )
                updateVersionCodeCache = appInfo.metaData.get("UPDATE_VERSION_CODE") as Int
                updateVersionCodeCache
            } catch (t: Throwable) {
                100000
            }

        }
        return updateVersionCode
    }

    fun getAppIconId(): Int {
        return try {
            // Any failure yields 0, which is not a valid resource id.
            ProcessContext.getAppContext().packageManager.getPackageInfo(ProcessContext.getAppContext().packageName, 0).applicationInfo!!.icon
        } catch (t: Throwable) {
            t.printStackTrace()
            0
        }
    }

    /**
     * On NameNotFoundException the empty label is returned; any other exception, such as a null
     * applicationInfo, propagates to the caller.
     */
    fun getAppLabel(): String {
        var appLabel = ""
        try {
            val pm = ProcessContext.getAppContext().packageManager
            val pi = pm.getPackageInfo(ProcessContext.getAppContext().packageName, 0)
            appLabel = pi.applicationInfo!!.loadLabel(pm).toString()
        } catch (err: PackageManager.NameNotFoundException) {
            // do nothing
        }

        return appLabel
    }

    fun getPackageName2(): String {
        return try {
            ProcessContext.getAppContext().packageManager.getPackageInfo(ProcessContext.getAppContext().packageName, 0).packageName
        } catch (t: Throwable) {
            t.printStackTrace()
            "com.valrorel.butterfly"
        }
    }

    /**
     * Matching is case-insensitive on v8a, so arm64-v8a gives true and armeabi-v7a gives false. A
     * failed read returns false and leaves the cache empty, so the next call tries again.
     */
    fun isHostAbi64(): Boolean {
        if (Attrs.isNotEmpty(abiCache)) {
            return abiCache!!.contains("v8a", true)
        }
        return try {
            val info = ProcessContext.getAppContext().packageManager.getApplicationInfo(ProcessContext.getAppContext().packageName, PackageManager.GET_META_DATA)
            abiCache = info.metaData.get("ABI") as String
            abiCache!!.contains("v8a", true)
        } catch (t: Throwable) {
            ALog.e(TAG, "isHostAbi64" + t.message)
            false
        }
    }

    /**
     * Version name, channel and device id come from the registered AppInfoService and read as
     * "null" when none is registered. The two codes are this object's raw values, not the
     * service's versionCode divided by 100. For example, the first line may read v1.2.0-12000
     * 100000, with channel, did and uid each on its own line after it.
     */
    fun getReleaseBuild(): String {
        return "v" +
                (ServiceLocator.getService(AppInfoService::class)?.versionName) +
                "-" + getVersionCode() + " " + getUpdateVersionCode() + "\n" +
                "channel:  " + (ServiceLocator.getService(AppInfoService::class)?.channel) + "\n" +
                "did:  " + (ServiceLocator.getService(AppInfoService::class)?.deviceId) + "\n" +
                "uid:  " + AccountManager.getUserId()
    }

}
