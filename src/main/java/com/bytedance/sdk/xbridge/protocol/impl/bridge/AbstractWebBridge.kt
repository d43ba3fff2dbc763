/*
 * Turns raw messages from a web page into bridge calls, authorizes each call against the host page
 * URL, lets a lifecycle client veto or observe it, and hands it to the context's invoker. Results
 * return through onBridgeResult, are serialized by the subclass and pushed back into the page.
 * Subclasses supply the channel name, message parsing, result serialization and event handling,
 * while this class fixes the order of the pipeline. Both message entry points run their work on an
 * executor from ExecutorRegistry, or on the main thread when none is registered. The BridgeContext
 * is the shared state, and its host, lifeClient, lifeState, reporter and bridgeInvoker are
 * consulted throughout.
 */
package com.bytedance.sdk.xbridge.protocol.impl.bridge

import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback

import com.bytedance.sdk.xbridge.auth.web.AuthChecker
import com.bytedance.sdk.xbridge.protocol.BridgeContext
import com.bytedance.sdk.xbridge.protocol.api.BaseBridge
import com.bytedance.sdk.xbridge.protocol.api.IBridge
import com.bytedance.sdk.xbridge.protocol.log.BridgeLogger
import com.bytedance.sdk.xbridge.protocol.entity.BridgeCall
import com.bytedance.sdk.xbridge.protocol.entity.BridgeResult
import com.bytedance.sdk.xbridge.protocol.impl.monitor.BDXBridgeSDKMonitor
import com.bytedance.sdk.xbridge.registry.core_api.ExecutorRegistry
import com.bytedance.sdk.xbridge.registry.core_api.ExecutorRegistry.TaskExecutor

import org.json.JSONObject

/**
 * web 桥基类
 */
abstract class AbstractWebBridge(context: BridgeContext) : BaseBridge(context), IBridge {

    /**
     * Read once when the bridge is constructed. register, monitor.hostUrl and monitor.hostView
     * read context.host again instead.
     */
    val host = context.host

    abstract val channelName: String

    /**
     * handleJSMessage then overwrites the returned call's timing, code, callback and msg, and may
     * overwrite its url depending on authorization.
     */
    abstract fun createCall(msg: String?): BridgeCall

    //序列化返回值
    abstract fun serializeResult(call: BridgeCall, result: BridgeResult): String

    //JS event 事件解析
    abstract fun handleJsEvent(event: String, data: JSONObject?)

    override fun register() {
        // Nothing is registered when the context has no host.
        context.host?.registerBridge(this, channelName)
    }

    override fun onBridgeResult(
        result: BridgeResult,
        call: BridgeCall?,
        callback: BDXBridgeSDKMonitor.Tracker.Callback?
    ) {
        BridgeLogger.d(TAG, "onBridgeResult,result:$result,call:$call")
        // A null call only logs an error, so no reply reaches the page. This is the path a null
        // message takes.
        if (call == null) BridgeLogger.e(
            TAG,
            "onBridgeResult,result:$result,call:$call"
        ) else {
            try {
                // The hooks run in a fixed order: beforeResult, then serialization, then
                // afterResult, then onResultSent once the page's callback fires.
                context.lifeClient.beforeResult(result, call, context)
                // The serialization time is recorded on the call as parseStart and parseEnd, in
                // milliseconds.
                val parseStart = System.currentTimeMillis()
                val resultString = serializeResult(call, result)
                val parseEnd = System.currentTimeMillis()
                call.parseStart = parseStart
                call.parseEnd = parseEnd
                context.lifeClient.afterResult(result, call)
                // The callback receives the value that the page's script evaluation returns and
                // stores it as the call's response.
                invokeJSCall(resultString,
                    ValueCallback { value: String? ->
                        call.response = value
                        context.lifeClient.onResultSent(call, context)
                    })
            } catch (e: Exception) {
                // An exception from a hook or from serialization is printed and swallowed, so the
                // page gets no reply for this call.
                e.printStackTrace()
            }
        }
    }

    open fun handleJSMessage(
        msg: String?,
        code: Int,
        callback: BDXBridgeSDKMonitor.Tracker.Callback? = null
    ) {
        // The work is posted rather than run inline. With the default executor, the message is
        // handled on a later turn of the main looper.
        executor.execute {
            // The check runs inside the task, so if the bridge is released after the task is
            // posted, the message is dropped with only a debug log.
            if (!context.lifeState.isReleased) {
                BridgeLogger.d(TAG, "Bridge is alive. invocation = $msg")
                val startTime = System.currentTimeMillis()
                if (msg == null) {
                    val result =
                        buildResult(0, null, "invoke msg is empty")
                    context.reporter.report()
                    onBridgeResult(result, null, null)
                    return@execute
                }
                val call = createCall(msg)
                var errorCode: Int? = null
                call.startTime = startTime
                call.code = code
                call.callback = callback
                call.msg = msg
                call.monitor.allowed = true
                call.monitor.code = code
                call.monitor.methodName = call.methodName
                // The signature is built before url is reassigned below, so it holds the url that
                // createCall produced.
                call.monitor.signature = "${call.namespace}|${call.url}|${call.name}"
                // A call with no sourceUrl falls back to the host's current page URL. Code 1 means
                // the check passed and call.url becomes that URL. Code 2 means the check failed or
                // there was no URL or no webView, because allowed then stays null.
                if (call.sourceUrl.isNullOrEmpty()) {
                    call.monitor.fallback = true
                    val currentUrl = host?.url
                    var allowed: Boolean? = null
                    if (currentUrl != null) {
                        call.monitor.origin = currentUrl
                        val view = host?.webView
                        if (view != null) {
                            call.monitor.viewInfo = view.toString()
                            allowed = AuthChecker.check(call.monitor, currentUrl, view)
                        }
                    }
                    errorCode = if (allowed == true) {
                        call.url = host?.url ?: ""
                        1
                    } else {
                        // The call gets a placeholder url instead of the page URL.
                        call.url = "about://blank—no-token"
                        2
                    }
                    call.monitor.status = errorCode
                } else {
                    //是否有鉴权
                    val webView = host?.webView
                    // With a sourceUrl, code 0 is set only when a webView exists. Without a
                    // webView, errorCode stays null and call.url keeps the value from createCall.
                    if (webView != null) {
                        // A null resolution falls back to a placeholder url.
                        call.url = AuthChecker.resolveUrl(call.sourceUrl, webView, call.monitor)
                            ?: "about://blank-no-real-url"
                        errorCode = 0
                        call.monitor.status = errorCode
                    }
                }
                call.monitor.bridgeName = "BDXBridge"
                call.monitor.sourceUrl = call.sourceUrl
                call.monitor.resultCode = errorCode
                call.monitor.hostUrl = context.host?.url
                call.monitor.type = call.type
                call.monitor.hostView = context.host?.webView
                call.monitor.callUrl = call.url
                // The report is sent once, after every field, including status and callUrl, is
                // set. resultCode is null in the case with no webView.
                call.monitor.report()
                // A failed intercept answers the page with code -10 and the reason, and skips
                // onBeforeInvoke and the invoker.
                val intercept = context.lifeClient.intercept(call, context)
                if (intercept.passed) {
                    context.lifeClient.onBeforeInvoke(call, context)
                    //调用jsb
                    try {
                        // When the context has no invoker, nothing is invoked and this method
                        // sends no result.
                        context.bridgeInvoker?.invoke(
                            call,
                            this@AbstractWebBridge,
                            context,
                            callback
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        // Any Throwable from the invoker, not only an Exception, becomes a result
                        // with code 0.
                        val result = buildResult(
                            0,
                            null,
                            "invoke msg exception," + e.message
                        )
                        context.reporter.report()
                        // The exception result is answered with its call, so it is sent to JS.
                        onBridgeResult(result, call, null)
                    }
                } else {
                    onBridgeResult(
                        buildResult(
                            -10,
                            null,
                            "intercepted by lifeClient, and reason is :" + intercept.reason
                        ), call, null
                    )
                }
            } else {
                BridgeLogger.d(TAG, "Bridge is released. invocation = $msg")
            }
        }
    }

    /**
     * This runs the same pipeline as the overload above, except that a non-null url argument
     * replaces host.url as the page URL. That URL is both what the fallback check sees and what
     * call.url receives, even if the host is now showing a different page.
     */
    open fun handleJSMessage(
        msg: String?,
        code: Int,
        callback: BDXBridgeSDKMonitor.Tracker.Callback? = null,
        url: String?
    ) {
        executor.execute {
            if (!context.lifeState.isReleased) {
                BridgeLogger.d(TAG, "Bridge is alive. invocation = $msg")
                val startTime = System.currentTimeMillis()
                if (msg == null) {
                    val result =
                        buildResult(0, null, "invoke msg is empty")
                    context.reporter.report()
                    onBridgeResult(result, null, null)
                    return@execute
                }
                val call = createCall(msg)
                var errorCode: Int? = null
                call.startTime = startTime
                call.code = code
                call.callback = callback
                call.msg = msg
                call.monitor.allowed = true
                call.monitor.code = code
                call.monitor.methodName = call.methodName
                call.monitor.signature = "${call.namespace}|${call.url}|${call.name}"
                if (call.sourceUrl.isNullOrEmpty()) {
                    call.monitor.fallback = true
                    // The argument takes priority over the host's URL. When both are null, the
                    // check is skipped and the code becomes 2.
                    val currentUrl = url ?: host?.url
                    var allowed: Boolean? = null
                    if (currentUrl != null) {
                        call.monitor.origin = currentUrl
                        val view = host?.webView
                        if (view != null) {
                            call.monitor.viewInfo = view.toString()
                            allowed = AuthChecker.check(call.monitor, currentUrl, view)
                        }
                    }
                    errorCode = if (allowed == true) {
                        // A passed check copies the same URL that was checked, so origin and
                        // call.url agree.
                        call.url = url ?: host?.url ?: ""
                        1
                    } else {
                        call.url = "about://blank—no-token"
                        2
                    }
                    call.monitor.status = errorCode
                } else {
                    //是否有鉴权
                    val webView = host?.webView
                    if (webView != null) {
                        call.url = AuthChecker.resolveUrl(call.sourceUrl, webView, call.monitor)
                            ?: "about://blank-no-real-url"
                        errorCode = 0
                        call.monitor.status = errorCode
                    }
                }
                call.monitor.bridgeName = "BDXBridge"
                call.monitor.sourceUrl = call.sourceUrl
                call.monitor.resultCode = errorCode
                // This is still read from the host, so it can differ from origin and callUrl when
                // a url was passed in.
                call.monitor.hostUrl = context.host?.url
                call.monitor.type = call.type
                call.monitor.hostView = context.host?.webView
                call.monitor.callUrl = call.url
                call.monitor.report()
                val intercept = context.lifeClient.intercept(call, context)
                if (intercept.passed) {
                    context.lifeClient.onBeforeInvoke(call, context)
                    //调用jsb
                    try {
                        context.bridgeInvoker?.invoke(
                            call,
                            this@AbstractWebBridge,
                            context,
                            callback
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        val result = buildResult(
                            0,
                            null,
                            "invoke msg exception," + e.message
                        )
                        context.reporter.report()
                        onBridgeResult(result, call, null)
                    }
                } else {
                    onBridgeResult(
                        buildResult(
                            -10,
                            null,
                            "intercepted by lifeClient, and reason is :" + intercept.reason
                        ), call, null
                    )
                }
            } else {
                BridgeLogger.d(TAG, "Bridge is released. invocation = $msg")
            }
        }
    }

    /**
     * Does nothing when there is no host. The callback defaults to null.
     */
    fun invokeJSCall(detail: String, callback: ValueCallback<String>? = null) {
        host?.invokeJS(detail, callback)
    }

    class MainThreadExecutor : TaskExecutor {
        private val handler = Handler(Looper.getMainLooper())
        /**
         * Null commands are dropped, and the rest are posted to the main looper's queue.
         */
        override fun execute(command: Runnable?) {
            command?.let {
                handler.post(it)
            }
        }
    }

    /**
     * Resolved once per bridge instance, at construction.
     */
    private val executor = ExecutorRegistry.getExecutor() ?: MainThreadExecutor()
    private val TAG = "WebJSBridge"
    /**
     * Reorders the arguments to match BridgeResult.create(code, msg, data).
     */
    fun buildResult(code: Int, data: JSONObject?, msg: String): BridgeResult {
        return BridgeResult.create(code, msg, data)
    }

    override fun onEvent(event: String, data: Any?) {
        context.lifeClient.beforeEvent(event, data)
        // A payload that is not a JSONObject reaches the subclass as null, while both lifecycle
        // hooks receive the original data.
        handleJsEvent(event, data as? JSONObject)
        context.lifeClient.afterEvent(event, data)
    }
}
