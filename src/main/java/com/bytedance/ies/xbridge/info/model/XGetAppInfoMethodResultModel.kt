/*
 * Holds what x.getAppInfo reports and flattens it into the response map, where several fields go
 * out under keys unlike their property names. Every field is nullable, and toMap leaves a null
 * field out of the response.
 */
package com.bytedance.ies.xbridge.info.model

import com.bytedance.ies.xbridge.model.results.XBridgeResultModel

/**
 * x.getAppInfo's answer: the app, the device and the screen the page runs on.
 */
class XGetAppInfoMethodResultModel : XBridgeResultModel() {
    /**
     * The screen edges that system bars cover, in dp.
     */
    class SafeAreaInsets(val top: Int, val bottom: Int, val left: Int, val right: Int)

    var appId: String? = null
    var appName: String? = null
    var versionName: String? = null
    var channel: String? = null
    var language: String? = null
    var fullLanguage: String? = null
    var deviceId: String? = null
    var networkType: String? = null
    var orientation: String? = null
    var updateVersion: String? = null
    var screenWidth: Int? = null
    var screenHeight: Int? = null
    var safeAreaInsets: SafeAreaInsets? = null
    var isTeenMode: Boolean? = null
    var skinName: String? = null
    var osVersion: String? = null
    var osName: String? = null
    var deviceModel: String? = null
    var networkTypeName: String? = null
    var statusBarHeight: Int? = null
    var carrier: String? = null
    var iid: String? = null
    var only32BitAbi: Boolean? = null

    /**
     * Lists the response keys, not the property names, in the same order toMap writes them.
     */
    override fun provideResultList(): List<String> = listOf(
        "appID", "appName", "appVersion", "channel", "language", "fullLanguage", "deviceID", "netType",
        "orientation", "updateVersionCode", "screenWidth", "screenHeight", "safeArea", "isTeenMode",
        "appTheme", "osVersion", "os", "devicePlatform", "networkTypeName", "statusBarHeight", "carrier",
        "installID", "is32Bit"
    )

    companion object {
        fun toMap(result: XGetAppInfoMethodResultModel): Map<String, Any>? {
            // linkedMapOf keeps insertion order, so the response's keys follow the order of the
            // assignments below.
            val map = linkedMapOf<String, Any>()
            result.appId?.let { map["appID"] = it }
            result.appName?.let { map["appName"] = it }
            // Renamed on output: versionName goes out as appVersion, and further down skinName
            // becomes appTheme, osName os, deviceModel devicePlatform, iid installID and
            // only32BitAbi is32Bit.
            result.versionName?.let { map["appVersion"] = it }
            result.channel?.let { map["channel"] = it }
            result.language?.let { map["language"] = it }
            result.fullLanguage?.let { map["fullLanguage"] = it }
            result.deviceId?.let { map["deviceID"] = it }
            result.networkType?.let { map["netType"] = it }
            result.orientation?.let { map["orientation"] = it }
            // updateVersion goes out as updateVersionCode, just as networkType went out as
            // netType.
            result.updateVersion?.let { map["updateVersionCode"] = it }
            result.screenWidth?.let { map["screenWidth"] = it }
            result.screenHeight?.let { map["screenHeight"] = it }
            // Nested map of the four insets; for example, SafeAreaInsets(24, 16, 0, 0) becomes
            // {top=24, bottom=16, left=0, right=0}.
            result.safeAreaInsets?.let {
                map["safeArea"] = linkedMapOf("top" to it.top, "bottom" to it.bottom, "left" to it.left, "right" to it.right)
            }
            result.isTeenMode?.let { map["isTeenMode"] = it }
            result.skinName?.let { map["appTheme"] = it }
            result.osVersion?.let { map["osVersion"] = it }
            result.osName?.let { map["os"] = it }
            result.deviceModel?.let { map["devicePlatform"] = it }
            result.networkTypeName?.let { map["networkTypeName"] = it }
            result.statusBarHeight?.let { map["statusBarHeight"] = it }
            result.carrier?.let { map["carrier"] = it }
            result.iid?.let { map["installID"] = it }
            result.only32BitAbi?.let { map["is32Bit"] = it }
            // When no field was set the map is empty, and null is returned instead of an empty
            // map.
            return map.takeIf { it.isNotEmpty() }
        }
    }
}
