/*
 * Holds the per-load settings of an SDUI container: sizing fields, the bridge service, builder
 * extras, client delegates and the common props handed to the page as global props. Common props
 * start from device metrics in dp, then take values from the environment's kitConfig and from each
 * setParams call, with later keys overwriting earlier ones. Keys that arrive that way are
 * remembered, so toggling isFullScreen recomputes screen width and height only when nobody
 * supplied them. Two instances are equal when their uris are equal.
 */
package com.bytedance.lynx.hybrid.sdui

import android.net.Uri
import com.bytedance.lynx.hybrid.HybridContext
import com.bytedance.lynx.hybrid.HybridEnvironment
import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.hybrid.param.HybridSchemaParam
import com.bytedance.lynx.hybrid.service.HybridServiceLoader
import com.bytedance.lynx.hybrid.utils.HybridViewUtils
import com.bytedance.sdui.render.tasm.TemplateInfo
import org.json.JSONObject

class SduiKitInitParams (private val uri: Uri?): HybridContext {
    override fun getUri(): Uri? = uri

    // 透传给SDUI Builder的额外参数
    val extraData = mutableMapOf<String, JSONObject>()

    // SDUI的LynxClient delegate
    val lynxClientDelegates = mutableListOf<TemplateInfo>()

    // 透传的一些常用props，透传给客户端
    val commonProps: MutableMap<String, Any> by lazy(LazyThreadSafetyMode.NONE) {
        // Built on first access, which is the init block when kitConfig is set. Screen sizes use
        // the current isFullScreen value, and the two flags are stored as 1 or 0.
        mutableMapOf<String, Any>(
                "screenWidth" to HybridViewUtils.pxToDp(HybridViewUtils.getScreenWidthPx(HybridEnvironment.getInstance().context, isFullScreen),
                        HybridEnvironment.getInstance().context),
                "screenHeight" to HybridViewUtils.pxToDp(HybridViewUtils.getScreenHeightPx(HybridEnvironment.getInstance().context, isFullScreen),
                        HybridEnvironment.getInstance().context),
                "statusBarHeight" to HybridViewUtils.pxToDp(HybridViewUtils.getStatusBarHeightPx(HybridEnvironment.getInstance().context),
                        HybridEnvironment.getInstance().context),
                "deviceModel" to HybridViewUtils.getDeviceModel(),
                "os" to HybridViewUtils.getOs(),
                "osVersion" to HybridViewUtils.getOsVersion(),
                "language" to HybridViewUtils.getLanguage(),
                "isLowPowerMode" to if (HybridViewUtils.isLowPowerMode(HybridEnvironment.getInstance().context)) 1 else 0,
                "accessibleMode" to if (HybridViewUtils.isAccessibleMode(HybridEnvironment.getInstance().context)) 1 else 0,
                "env" to "sdui",
        )
    }

    // Keys given by kitConfig or setParams; isFullScreen does not overwrite them.
    private val givenKeys = mutableSetOf<String>()

    init {
        HybridEnvironment.getInstance().kitConfig?.let {
            commonProps.putAll(it)
            givenKeys.addAll(it.keys)
        }
    }

    /**
     * Null is ignored; otherwise entries are merged into commonProps and their keys are marked as
     * given, so a later isFullScreen change leaves them alone.
     */
    override fun setParams(params: Map<String, Any>?) {
        params?.let {
            commonProps.putAll(it)
            givenKeys.addAll(it.keys)
        }
    }

    fun addLynxClientDelegate(lynxClientDelegate: TemplateInfo) {
        lynxClientDelegates.add(lynxClientDelegate)
    }

    var bid: String? = null
    var fixedWidth: Int? = null
    var fixedHeight: Int? = null
    /**
     * -1 means unset: SduiViewFactory passes width and height to the builder only when both differ
     * from -1.
     */
    var width: Int? = -1
    var height: Int? = -1
    var bridgeService: HybridServiceLoader? = null
    private var schemaParam: HybridSchemaParam? = null
    override fun getSchemaParam(): HybridSchemaParam? = schemaParam
    var isFullScreen: Boolean = false
        set(value) {
            // Returning early on an unchanged value avoids recomputing; e.g. going from false to
            // true recomputes screenWidth and screenHeight from the full-screen measurements
            // unless those keys were given.
            if (field == value) return
            field = value
            val context = HybridEnvironment.getInstance().context
            if ("screenWidth" !in givenKeys) commonProps["screenWidth"] = HybridViewUtils.pxToDp(HybridViewUtils.getScreenWidthPx(context, value), context)
            if ("screenHeight" !in givenKeys) commonProps["screenHeight"] = HybridViewUtils.pxToDp(HybridViewUtils.getScreenHeightPx(context, value), context)
        }
    var extraJson : JSONObject? = null
    override fun getKitType(): HybridKitType = HybridKitType.SDUI

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SduiKitInitParams) return false
        return uri == other.uri
    }

    /**
     * Matches equals by hashing only the uri; a null uri hashes to 0.
     */
    override fun hashCode(): Int {
        return uri.hashCode()
    }

    override fun toString(): String = "SDUIKitInitParams(loadUri=$uri)"
}
