/*
 * Answers x.getAppInfo by gathering host, device, screen and network data into an
 * XGetAppInfoMethodResultModel and passing it to Callback2.onSuccess. Host values come from an
 * IHostContextDepend, looked up first through contextOf and then through the global
 * DependContainer. Without one the call fails with code 0 and no model is built. Screen sizes are
 * the cached ScreenSize pixels, converted to dp with dpToPx and assigned by the current
 * orientation. Safe-area insets are derived from the activity window's visible frame.
 */
package com.bytedance.ies.xbridge.info.impl

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.runtime.depend.DependContainer
import com.bytedance.ies.xbridge.base.runtime.depend.IHostContextDepend
import com.bytedance.ies.xbridge.base.runtime.depend.IHostLogDepend
import com.bytedance.ies.xbridge.info.ScreenSize
import com.bytedance.ies.xbridge.info.base.BaseGetAppInfoMethod
import com.bytedance.ies.xbridge.info.model.XGetAppInfoMethodResultModel
import com.bytedance.ies.xbridge.model.params.GetAppInfoParams

class GetAppInfoMethod : BaseGetAppInfoMethod() {

    override fun invokeWithParams(
        params: GetAppInfoParams,
        callback: BaseGetAppInfoMethod.Callback2,
        type: XBridgePlatformType
    ) {
        MethodCollector.i(31020)
        if (getHostContextDepend() != null) {
            val xGetAppInfoMethodResultModel = XGetAppInfoMethodResultModel()
            val hostContextDepend = getHostContextDepend()
            if (hostContextDepend != null) {
                // The application context, held in activity, serves the network and orientation
                // lookups. The screen helpers prefer topActivityContext and fall back to it when
                // model is null or supplies no Context.
                val activity = hostContextDepend.getApplicationContext()
                val topActivityContext = model?.provideInstance(Context::class.java)
                xGetAppInfoMethodResultModel.appId = hostContextDepend.getAppId().toString()
                xGetAppInfoMethodResultModel.appName = hostContextDepend.getAppName()
                xGetAppInfoMethodResultModel.appId = hostContextDepend.getAppId().toString()
                xGetAppInfoMethodResultModel.appName = hostContextDepend.getAppName()
                xGetAppInfoMethodResultModel.versionName = hostContextDepend.getVersionName()
                xGetAppInfoMethodResultModel.channel = hostContextDepend.getChannel()
                xGetAppInfoMethodResultModel.language = hostContextDepend.getLanguage()
                xGetAppInfoMethodResultModel.fullLanguage = hostContextDepend.getFullLanguage()
                xGetAppInfoMethodResultModel.deviceId = hostContextDepend.getDeviceId()
                xGetAppInfoMethodResultModel.networkType = getNetworkType(activity)
                xGetAppInfoMethodResultModel.orientation = getOrientation(activity)
                xGetAppInfoMethodResultModel.updateVersion = hostContextDepend.getUpdateVersion()
                xGetAppInfoMethodResultModel.screenWidth = getScreenOtherDimension(topActivityContext, activity)
                xGetAppInfoMethodResultModel.screenHeight= getScreenDimension(topActivityContext, activity)
                // The insets are null unless topActivityContext is an Activity.
                xGetAppInfoMethodResultModel.safeAreaInsets = getSafeAreaInsets(topActivityContext as? Activity, activity)
                xGetAppInfoMethodResultModel.isTeenMode = hostContextDepend.isTeenMode()
                xGetAppInfoMethodResultModel.skinName = hostContextDepend.getSkinName()
                xGetAppInfoMethodResultModel.osVersion = Build.VERSION.RELEASE
                xGetAppInfoMethodResultModel.osName = "android"
                xGetAppInfoMethodResultModel.deviceModel = Build.MODEL
                xGetAppInfoMethodResultModel.networkTypeName = NetworkUtils.getNetworkType(hostContextDepend.getApplicationContext()).name
                // The status bar height is reported in dp: 72 px at density 2.75 gives 72 / 2.75 +
                // 0.5 = 26.68, truncated to 26.
                xGetAppInfoMethodResultModel.statusBarHeight = dpToPx(getStatusBarHeight(hostContextDepend.getApplicationContext()).toDouble(), hostContextDepend.getApplicationContext())
                // A null carrier becomes an empty string.
                xGetAppInfoMethodResultModel.carrier = hostContextDepend.getCurrentTelcomCarrier() ?: ""
            }

            val hostLogDepend = getHostLogDepend()
            if (hostLogDepend != null) {
                val deviceInfo = HashMap<String, String>()
                // putCommonParams fills the map, and only its iid entry is used here.
                hostLogDepend.putCommonParams(deviceInfo, true)
                if (deviceInfo.containsKey("iid")) {
                    xGetAppInfoMethodResultModel.iid = deviceInfo?.get("iid")
                }
            }

            // With no log depend or no iid key, iid ends up as an empty string, so the result
            // never carries a null iid.
            if (xGetAppInfoMethodResultModel.iid == null) {
                xGetAppInfoMethodResultModel.iid = ""
            }

            xGetAppInfoMethodResultModel.only32BitAbi = isOnly32BitAbi()

            // No message is passed, so the interface default of an empty string is used.
            callback.onSuccess(xGetAppInfoMethodResultModel)
        } else {
            callback.onFailure(0, "hostContextDepend depend is null")
        }
        MethodCollector.o(31020)
    }

    // Divides a pixel value by the display density and rounds it.
    private fun dpToPx(dp: Double, context: Context): Int {
        MethodCollector.i(30935)
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before toInt rounds positive values to the nearest whole number: at density
        // 3.0, 1081 px gives 360.83 → 360 and 1082 px gives 361.17 → 361.
        val dpAsInt = (dp / scale + 0.5f).toInt()
        MethodCollector.o(30935)
        return dpAsInt
    }

    private fun getStatusBarHeight(context: Context): Int {
        MethodCollector.i(30934)
        // The identifier is looked up in the platform's own android package, and the size is
        // returned in pixels.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        MethodCollector.o(30934)
        return statusBarHeight
    }

    private fun getScreenDimension(topActivityContext: Context?, context: Context): Int {
        MethodCollector.i(31216)
        val realContext: Context = topActivityContext ?: context
        // ScreenSize keeps width and height as they were first read, in whichever orientation was
        // current then, so the current orientation picks the side here. For example, cached
        // 1080×2400 px at density 3.0 becomes 360 and 800 dp; portrait returns 800 and landscape
        // returns 360.
        val isLandscape = realContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val screenWidthDp = dpToPx(ScreenSize.getScreenWidth(realContext).toDouble(), realContext)
        val screenHeightDp = dpToPx(ScreenSize.getScreenHeight(realContext).toDouble(), realContext)
        val screenDimension = if (isLandscape) Math.min(screenWidthDp, screenHeightDp) else Math.max(screenWidthDp, screenHeightDp)
        MethodCollector.o(31216)
        return screenDimension
    }

    private fun getSafeAreaInsets(activity: Activity?, context: Context): XGetAppInfoMethodResultModel.SafeAreaInsets? {
        MethodCollector.i(31076)
        if (activity == null) {
            MethodCollector.o(31076)
            return null
        }

        // Landscape puts the status bar height and bottom padding in the third and fourth
        // constructor positions, while portrait puts them in the first two; the other two
        // positions stay 0.
        val isLandscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val statusBarHeight = dpToPx(getStatusBarHeight(context).toDouble(), context)
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)

        // The decor view height is converted with the activity's density and is used only in the
        // zero check below.
        val screenHeight = dpToPx(activity.window.decorView.height.toDouble(), activity)
        val windowTop = dpToPx(rect.top.toDouble(), context)
        var safeAreaBottom = dpToPx(rect.bottom.toDouble(), context)

        // When the decor view has no height yet and the visible frame starts at 0, the status bar
        // height is added to the frame bottom before the padding is computed.
        if (screenHeight == 0 && windowTop == 0) {
            safeAreaBottom += statusBarHeight
        }

        val screenDimension = getScreenDimension(activity, context)
        // The padding is the screen dimension minus the frame bottom, floored at 0: an 800 dp
        // screen and a frame bottom of 2100 px at density 2.75 (764 dp) give 36.
        val paddingBottom = Math.max(screenDimension - safeAreaBottom, 0)

        val result = if (isLandscape) {
            XGetAppInfoMethodResultModel.SafeAreaInsets(
                0,
                0,
                statusBarHeight,
                paddingBottom
            )
        } else {
            XGetAppInfoMethodResultModel.SafeAreaInsets(
                statusBarHeight,
                paddingBottom,
                0,
                0
            )
        }
        MethodCollector.o(31076)
        return result
    }

    private fun getScreenOtherDimension(topActivityContext: Context?, context: Context): Int {
        MethodCollector.i(31231)
        val realContext: Context = topActivityContext ?: context
        val isLandscape = realContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val screenWidth = dpToPx(ScreenSize.getScreenWidth(realContext).toDouble(), realContext)
        val screenHeight = dpToPx(ScreenSize.getScreenHeight(realContext).toDouble(), realContext)
        // This mirrors getScreenDimension: 1080×2400 px at density 3.0 gives 360 in portrait and
        // 800 in landscape, which makes it the width counterpart of that height.
        val screenDimension = if (isLandscape) Math.max(screenWidth, screenHeight) else Math.min(screenWidth, screenHeight)
        MethodCollector.o(31231)
        return screenDimension
    }

    private fun getNetworkType(context: Context): String {
        MethodCollector.i(31142)
        // The three 3G types map to "3g" and the three Wi-Fi types to "wifi"; any type not listed
        // gives "unknown".
        val networkType = when (NetworkUtils.getNetworkType(context)) {
            NetworkUtils.NetworkType.NONE -> "none"
            NetworkUtils.NetworkType.MOBILE -> "mobile"
            NetworkUtils.NetworkType.MOBILE_2G -> "2g"
            NetworkUtils.NetworkType.MOBILE_3G, NetworkUtils.NetworkType.MOBILE_3G_H, NetworkUtils.NetworkType.MOBILE_3G_HP -> "3g"
            NetworkUtils.NetworkType.MOBILE_4G -> "4g"
            NetworkUtils.NetworkType.MOBILE_5G -> "5g"
            NetworkUtils.NetworkType.WIFI, NetworkUtils.NetworkType.WIFI_24GHZ, NetworkUtils.NetworkType.WIFI_5GHZ -> "wifi"
            else -> "unknown"
        }
        MethodCollector.o(31142)
        return networkType
    }

    private fun getOrientation(context: Context): String {
        MethodCollector.i(31143)
        val orientation = context.resources.configuration.orientation
        // Only ORIENTATION_PORTRAIT gives "portrait", so any other value, including undefined, is
        // reported as "landscape".
        val result = if (orientation == Configuration.ORIENTATION_PORTRAIT) "portrait" else "landscape"
        MethodCollector.o(31143)
        return result
    }

    private fun getHostContextDepend(): IHostContextDepend? {
        MethodCollector.i(30936)
        // The container from contextOf wins, the global instance is the fallback, and null results
        // only when neither supplies a depend.
        var depend = contextOf(DependContainer::class.java)?.hostContextDepend
        if (depend == null) {
            depend = DependContainer.getInstance()?.hostContextDepend
        }
        MethodCollector.o(30936)
        return depend
    }

    private fun getHostLogDepend(): IHostLogDepend? {
        MethodCollector.i(30949)
        var depend = contextOf(DependContainer::class.java)?.hostLogDepend
        if (depend == null) {
            depend = DependContainer.getInstance()?.hostLogDepend
        }
        MethodCollector.o(30949)
        return depend
    }

    private fun isOnly32BitAbi(): Boolean {
        MethodCollector.i(31008)
        // Below API 21 the result is always false; from API 21 on it is true only when the device
        // lists no 64-bit ABIs.
        val only32Bit = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                Build.SUPPORTED_64_BIT_ABIS.size == 0
        MethodCollector.o(31008)
        return only32Bit
    }
}
