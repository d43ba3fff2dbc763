/*
 * Wraps an SDUIView as a hybrid KitView. Construction registers an error client, binds the monitor
 * session, wires the bridge from initParams and adds container props, then registers the view in
 * ContainerRegistry. Loading pushes commonProps as global props before the SDUI load starts, and
 * updateGlobalProps both applies new props and merges them back into commonProps. Failures reach
 * the load listener at most once, while every error callback is reported to the monitor. Reload,
 * updateData and the show, hide and release hooks do nothing.
 */
package com.bytedance.lynx.hybrid.sdui

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import com.bytedance.android.monitorV2.event.HybridEvent
import com.bytedance.android.monitorV2.entity.CustomInfo
import com.bytedance.android.monitorV2.report.MonitorReporter
import com.bytedance.lynx.hybrid.ContainerRegistry
import com.bytedance.lynx.hybrid.base.HybridKitError
import com.bytedance.lynx.hybrid.base.KitViewListener as KitLoadListener
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.base.LoadListener as StatusService
import com.bytedance.lynx.hybrid.bridge.HybridBridgeManager as BridgeService
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.xbridge.XBridgeInvoker
import com.bytedance.lynx.hybrid.service.HybridServiceLoader
import com.bytedance.lynx.hybrid.utils.HybridLogger2 as HybridLogger
import com.bytedance.lynx.hybrid.utils.LogLevel
import com.bytedance.lynx.hybrid.utils.MonitorUtils as ViewBinder
import com.bytedance.sdk.xbridge.protocol.event.XBridgeEventHandler
import com.bytedance.sdui.config.ResponseData
import com.bytedance.sdui.render.tasm.TemplateInfo
import com.bytedance.sdui.ui.SDUIView
import com.bytedance.sdui.ui.SduiBuilder
import org.json.JSONObject

class SduiKitView(context: Context,
                  var initParams: SduiKitInitParams,
                  private var hybridContext: HybridParam,
                  var builder: SduiBuilder,
                  private val loadListener: KitLoadListener?
) : SDUIView(context, builder), KitView {

    /**
     * Set only in the error path, so onLoadFailed fires for the first negative error code and
     * never again for this view.
     */
    private var loaded = false
    internal var bridgeService: HybridServiceLoader? = null
    private var statusService: StatusService? = null
    /**
     * Page path taken from the uri's "url" query parameter; load() loads this, not the full uri.
     */
    private var url = ""
    private var schemaUri : Uri? = null

    init {
        // 设置监听
        addSDUIViewClient(object : TemplateInfo() {
            override fun onReceivedError(data: ResponseData?) {
                Log.e("SDUIKitView", "onReceivedError: ${data?.code}, errorReason: ${data?.message}")
                // Only negative codes count as load failures; a null response or a code of 0 or
                // more is still reported below.
                if (data != null && data.code < 0 && !loaded) {
                    loaded = true
                    loadListener?.onLoadFailed(this@SduiKitView, this@SduiKitView.initParams.getUri().toString(),  HybridKitError().apply { setErrorCode(data.code); setErrorMessage(data.message.toString()) })
                }

                // Passing null to JSONObject.put removes the key, so error_code is absent when no
                // response data arrived; a null schemaUri is written as the text "null".
                val params = JSONObject().apply {
                    put("page_path", this@SduiKitView.url)
                    put("bid", this@SduiKitView.initParams.bid)
                    put("server_version", "1")
                    put("client_version", "0.0.1-alpha.79")
                    put("page_version", "1")
                    put("schema", this@SduiKitView.schemaUri.toString())
                    put("error_code", data?.code ?: null)
                    put("error_msg", data?.message ?: "")
                    put("enter_from", "sdk")
                }

                val monitorInfo = CustomInfo.Builder("bd_hybrid_monitor_sdui_error_event").apply {
                    setUrl(this@SduiKitView.url)
                    setBid(this@SduiKitView.initParams.bid)
                    setExtra(params)
                    setTransferTarget(HybridEvent.TransferTarget.Tea)
                    setContainerId(this@SduiKitView.hybridContext.getSessionId())
                }.build()

                MonitorReporter.report(monitorInfo)
            }
        })
        // Fetched before the bridge block, which passes it to prepareBridge.
        statusService = hybridContext.getService(StatusService::class.java)
        initParams.getUri()?.let {
            schemaUri = it
            // A missing url query parameter leaves url empty here.
            url = it.getQueryParameter("url") ?: ""
        }

        // 绑定
        ViewBinder.attachView(hybridContext.getSessionId(), "sdui", this)

        // Skipped entirely when initParams has no bridge service, as when
        // SduiViewFactory.createBuilder finds no HybridServiceProvider.
        initParams.bridgeService?.apply {
            this.bindContext(context)
            this.prepareBridge(context, this@SduiKitView, statusService)
            // Requires the loader to be a BridgeService; the registry api goes to the builder's
            // command handler only when that handler is an XBridgeInvoker.
            val bridge = (this as BridgeService).getRegistryApi()
            (builder.commandHandler as? XBridgeInvoker)?.bdxBridge = bridge
            val protocol = bridge.protocol
            protocol.registerEventHandler(object : XBridgeEventHandler(protocol) {
                override fun onEvent(name: String, param: Any?) {
                    // Each bridge event is re-sent as a global event shaped {code: 1, data}; a
                    // param that isn't a JSONObject becomes null, which drops the data key.
                    val extra = if (param is JSONObject) param else null
                    val global = JSONObject()
                    global.put("code", 1)
                    global.put("data", extra)
                    sendGlobalEvent(name, global)
                }

                override fun onRemoved() {}
            })
        }

        // Goes through setParams, so these keys count as given; a null schema uri becomes the
        // string "null".
        initParams.setParams(mapOf("containerID" to hybridContext.getSessionId(),
                "originUrl" to (hybridContext.getSchemaParam()?.getUri()).toString(),
                "templateResData" to (hybridContext.getPerformanceJson())))

        // 注册容器
        ContainerRegistry.registerContainer(this)
    }

    override fun load() {
        // Global props are set before the load starts, from a copy of commonProps.
        setGlobalProps(JSONObject(initParams.commonProps.toMap()))
        loadListener?.onLoadStart(this, initParams.getUri().toString())
        // Loads the url query value together with extraJson, while the listener above was given
        // the full uri string.
        super<SDUIView>.load(url, initParams.extraJson)
    }

    override fun load(url: String) {
        loadListener?.onLoadStart(this, url)
        setGlobalProps(JSONObject(initParams.commonProps.toMap()))
        super<SDUIView>.load(url)
    }

    override fun reload() {
        // do nothing
    }

    override fun updateData(data: Map<String, Any?>) {
        // do nothing
    }

    /**
     * Sends only the given entries as global props, merges them into commonProps, then fires
     * globalPropsUpdated; any exception is logged instead of thrown.
     */
    override fun updateGlobalProps(data: Map<String, Any>) {
        kotlin.runCatching {
            setGlobalProps(JSONObject(data))
            initParams.setParams(data)
            sendEvent("globalPropsUpdated", null as JSONObject?)
        }.onFailure { exception ->
            HybridLogger.log("updateGlobalPropsByIncrement failed, error = ${Log.getStackTraceString(exception)}", LogLevel.E,
                    "SDUIKitView")
        }
    }

    /**
     * Runs the KitView default first, then also sends the same event as a global event.
     */
    override fun sendEvent(eventName: String, message: JSONObject?) {
        super<KitView>.sendEvent(eventName, message)
        sendGlobalEvent(eventName, message)
    }

    /**
     * The force flag is ignored; both forms end in SDUIView.destroy().
     */
    override fun destroy(force: Boolean) {
        destroy()
    }

    /**
     * Returns the live commonProps map, not a copy.
     */
    override fun getGlobalProps(): Map<String, Any> = initParams.commonProps

    override fun getHybridContext(): HybridParam = hybridContext

    override fun getRealView(): View = this

    override fun getSchema(): String = ""

    override fun onShow() {
        // do nothing
    }

    override fun onHide() {
        // do nothing
    }

    override fun onRelease() {
        // do nothing
    }

    companion object
}
