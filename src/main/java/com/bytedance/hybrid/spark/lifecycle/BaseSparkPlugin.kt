/*
 * Routes a request to plugins chosen from the context URL and reports monitoring events.
 * handleRequest first either reports a pluginStrictGlobal event or calls onBeforeHandle, then
 * always runs traversePlugins. traversePlugins reads the from and target query parameters and
 * picks plugins by name from Spark.sparkPlugins, or searches for a matching handler.
 * dispatchToPlugin then calls each plugin either synchronously or offline. Afterwards it sends a
 * traverseSparkPlugin report with the chosen branch and a hybrid_container_plugin_process report
 * with the time each plugin took.
 */
package com.bytedance.hybrid.spark.lifecycle

import android.net.Uri

import com.bytedance.android.monitorV2.entity.CustomInfo
import com.bytedance.android.monitorV2.event.HybridEvent
import com.bytedance.android.monitorV2.report.MonitorReporter
import com.bytedance.forest.util.safeGetQueryParameter
import com.bytedance.hybrid.spark.Spark
import com.bytedance.hybrid.spark.SparkContext
import com.bytedance.hybrid.spark.log.SparkLogger
import com.bytedance.lynx.hybrid.config3.HybridKitConfig
import com.bytedance.lynx.hybrid.utils.MonitorUtils

import org.json.JSONObject

/**
 * 插件抽象类
 */
abstract class BaseSparkPlugin {
    /**
     * 拦截分发 返回true时不调用onBeforeHandle，改为上报pluginStrictGlobal事件
     */
    open fun shouldHandle(sparkContext: SparkContext, from: String?): Boolean = false

    /**
     * 拦截分发 处理前置逻辑
     */
    open fun onBeforeHandle(sparkContext: SparkContext, from: String?) {
    }

    /**
     * 拦截分发 处理后置逻辑
     */
    open fun onAfterHandle(sparkContext: SparkContext, from: String?) {
    }

    /**
     * 拦截分发 处理错误逻辑
     */
    open fun onHandleError(sparkContext: SparkContext, from: String?) {
    }

    /**
     * When shouldHandle returns true, onBeforeHandle is skipped and an event is reported instead.
     * Plugin traversal still runs in both cases.
     */
    open fun handleRequest(sparkContext: SparkContext, from: String?) {
        if (shouldHandle(sparkContext, from)) {
            val uri = Uri.parse(sparkContext.getUrl())
            // The target parameter is read here only to fill the report. traversePlugins parses it
            // again on its own.
            val targetHandler = uri.safeGetQueryParameter(SparkPlugin.TARGET_PARAM)
            val sessionId = sparkContext.getSessionId()
            val info  = CustomInfo.Builder("pluginStrictGlobal")
                .setBid("sparkTrace").setUrl(sparkContext.getUrl())
            val data = JSONObject().apply {
                put("businessFrom",from)
                put("targetHandler",targetHandler)
            }
            val spanId = info.setCategory(data).build()
            // The event is reported under the context's session id, with the caller's from and the
            // raw target value as its category data.
            MonitorUtils.customReport(sessionId,spanId)
        } else {
            onBeforeHandle(sparkContext, from)
        }
        traversePlugins(sparkContext)
    }

    /**
     * 处理遍历
     * 没有from  有targetHandler  -> targetHandler只有一个时执行其指定的插件，多个则不处理
     * 没有from  没有targetHandler -> 按顺序查找第一个匹配链接的handler并执行
     * 有from    没有targetHandler -> 执行from指定的插件
     * 有from    有targetHandler   -> 依次执行targetHandler中的每个插件
     */
    private fun traversePlugins(context: SparkContext) {
        val startTime = System.currentTimeMillis()
        val schema = context.getUrl()
        // A blank URL returns before any dispatch, so neither report nor the cost log is produced.
        if (schema.isBlank()){
            return
        }
        var from  : String? = null
        var targetHandler  : String? = null
        var existPlugins = ""
        val hybridKitConfig = context.getService(HybridKitConfig::class.java)
        // Calls are synchronous unless a HybridKitConfig service exists and has offline enabled.
        // With no config, isSync is true.
        val isSync = !(hybridKitConfig?.isOfflineEnabled() ?: false)
        val plugins = mutableListOf<String>()
        // This object collects name_duration entries, and it later becomes the payload of the
        // second report.
        val pluginDurations = JSONObject()
        //状态 0默认 1单插件 2多个target不处理 3自定义handler 4未找到handler 5按from分发 6按from分发多个target 7异常
        var status = 0

        // This starts as an empty string so that status 6 can append one namespace per target.
        // Statuses 1 and 5 set it to null when no plugin is registered under the name.
        var executeHandlerNameSpace: String? = ""
        var errorMsg = ""
        try {
            val uri = Uri.parse(schema)
             // The value is trimmed, so a from made only of spaces becomes empty and takes the
             // no-from branch.
             from = uri.safeGetQueryParameter(SparkPlugin.FROM_PARAM)?.trim()
             targetHandler = uri.safeGetQueryParameter(SparkPlugin.TARGET_PARAM)
            // 解析目标参数，判断是否存在并拆分为插件名列表
            val target = targetHandler?.split(",")
            // 分发逻辑：优先处理无from参数的插件分发
            if (from.isNullOrEmpty()) {
                // 指定单插件：targetHandler存在且无from
                if (target != null) {
                    // For example, "a" gives one name and status 1, while "a,b" gives two names
                    // and status 2. An empty target value splits into one empty name, which still
                    // counts as the single-plugin case.
                    if (target.size == 1){
                        status = 1
                        val handlerName = target[0]
                        val pluginStart = System.currentTimeMillis()
                        // If no plugin is registered under the name, the lookup returns null and
                        // dispatchToPlugin does nothing. The name and its duration are still
                        // recorded.
                        val bPlugin = Spark.sparkPlugins[handlerName]
                        executeHandlerNameSpace = bPlugin?.getNamespace()
                        dispatchToPlugin(bPlugin, isSync, context, handlerName)
                        val pluginCost = System.currentTimeMillis() - pluginStart
                        plugins.add(handlerName)
                        pluginDurations.put("${handlerName}_duration", pluginCost)

                    }else{
                        //多个target 什么也不干
                        SparkLogger.warn("Spark","SparkPlugin do noting",context)
                        // With several targets and no from, nothing is dispatched and nothing is
                        // timed.
                        status = 2
                    }

                } else {
                    // Handlers from Spark.sparkHandlers are searched before the values of
                    // sparkPlugins. A sparkPlugins match is cast to SparkHandler, and a failed
                    // cast is caught below as status 7. Status 3 becomes 4 when nothing matches.
                    status = 3

                    // 自定义插件：查找handler，from固定为null
                    val handler = Spark.sparkHandlers().find {it.matches(uri) || it.matches(schema)
                    }
                        ?: Spark.sparkPlugins.values
                            .find {it.matches(uri) || it.matches(schema)
                            }?.let { it as SparkHandler }
                    handler?.let {
                        executeHandlerNameSpace = handler::class.simpleName
                        SparkLogger.info("Spark",
                            "find custom handler ${handler::class.simpleName}",context)
                        val pluginStart = System.currentTimeMillis()
                        // A custom handler is dispatched with a null from.
                        dispatchToPlugin(handler, isSync, context, null)
                        val pluginCost = System.currentTimeMillis() - pluginStart
                        // A null simpleName is recorded as the string "null".
                        plugins.add(handler::class.simpleName.toString())
                        pluginDurations.put("${handler::class.simpleName}_duration", pluginCost)

                    }
                    if (handler == null) {
                        status = 4
                    }
                }
            } else {
                //有 from 的 按from分发
                val handlerName = from?:""
                // Here from is non-empty, so handlerName equals from. Status 5 runs the one plugin
                // registered under that name.
                if (target == null){
                    status = 5

                    val bPlugin = Spark.sparkPlugins[handlerName]
                    executeHandlerNameSpace = bPlugin?.getNamespace()
                    val pluginStart = System.currentTimeMillis()
                    dispatchToPlugin(bPlugin, isSync, context, handlerName)
                    val pluginCost = System.currentTimeMillis() - pluginStart
                    plugins.add(handlerName)
                    pluginDurations.put("${handlerName}_duration", pluginCost)
                }else{
                    status = 6

                    // Targets run in list order, and each gets from, not its own name. Durations
                    // are keyed by each target's name.
                    target.forEach { thandler ->
                        val bPlugin = Spark.sparkPlugins[thandler]
                        // For example, targets "a,b" give "nsA,nsB,", with a trailing comma. A
                        // target with no plugin adds "null,".
                        executeHandlerNameSpace += "${bPlugin?.getNamespace()},"
                        val pluginStart = System.currentTimeMillis()
                        dispatchToPlugin(bPlugin, isSync, context, handlerName)
                        val pluginCost = System.currentTimeMillis() - pluginStart
                        plugins.add(thandler)
                        pluginDurations.put("${thandler}_duration", pluginCost)
                    }
                }
            }

        }catch (e:Throwable){
            // Any Throwable, from parsing or from a plugin's handle, stops the remaining
            // dispatches. Names and durations already recorded are kept, but the namespace is
            // cleared.
            SparkLogger.error(SparkPlugin.DEFAULT_NAME, "SparkPlugin will use default strategy, " +
            "error is ${e.message}",null)
            status = 7
            errorMsg = e.message?:""
            executeHandlerNameSpace = ""
        }

        // If listing the keys fails, existPlugins stays empty and the report is still sent.
        runCatching {
            existPlugins = Spark.sparkPlugins.keys().toList().joinToString(",")
        }


        val sessionId = context.getSessionId()
        val info  = CustomInfo.Builder("traverseSparkPlugin")
            .setBid("sparkTrace").setUrl(schema)
        val data = JSONObject().apply {
            put("executeHandlerNameSpace",executeHandlerNameSpace)
            put("url",schema)
            // branch carries the status code listed above, so the report shows which dispatch path
            // ran.
            put("branch",status)
            put("errorMsg",errorMsg)
            put("targetHandler",targetHandler)
            put("from",from)
            put("existPlugins",existPlugins)
            put("sparkPrepareBlockStatus", Spark.sparkPrepareBlockStatus())
        }
        val spanId = info.setCategory(data).build()
        MonitorUtils.customReport(sessionId,spanId)

        val infoThis  = CustomInfo.Builder("hybrid_container_plugin_process")
            .setTransferTarget(HybridEvent.TransferTarget.Both).setContainerId(context.getSessionId()).setUrl(schema)
        // apply changes pluginDurations itself, so the log line below also includes origin_schema,
        // plugins and last_schema.
        val dataThis = pluginDurations.apply {
            put("origin_schema",schema)
            put("plugins",plugins.joinToString(","))
            // The URL is read again after the plugins have run, so a plugin that changes the
            // context URL makes this differ from origin_schema.
            put("last_schema",context.getUrl())
        }
        val spanIdThis = infoThis.setCategory(dataThis).build()
        MonitorReporter.report(spanIdThis)
        SparkLogger.info("OptimizationCapability",pluginDurations.toString(),context)
        SparkLogger.info("Spark","traverseSparkPlugin cost: ${
            System.currentTimeMillis() - startTime }",context)
    }

    /**
     * 分发调用插件处理逻辑
     * @param plugin 目标插件（SparkPlugin或SparkHandler）
     * @param isSync 是否同步调用
     * @param context 上下文
     * @param from 来源标识（自定义插件无此参数，固定为null）
     */
    private fun dispatchToPlugin(
        plugin: Any?,
        isSync: Boolean,
        context: SparkContext,
        from: String?
    ) {
        // A null plugin, or one of any other type, is ignored. A SparkPlugin receives an empty
        // string in place of a null from.
        when (plugin) {
            is SparkPlugin -> {
                if (isSync) plugin.handle(context, from ?: "")
                else plugin.handleOffline(context, from ?: "")
            }
            is SparkHandler -> {
                if (isSync) plugin.handle(context)
                else plugin.handleOffline(context)
            }
        }
    }
}
