/*
 * Resolves which access level and which included and excluded methods apply to a page URL, using a
 * JSON config grouped by root host. loadConfig rebuilds hostRules and clears the LRU cache.
 * checkPermission reduces the URL to scheme, authority and path, then returns the cached rule for
 * it or calls resolveConfig. resolveConfig merges every rule whose regex matches and caches the
 * result. Cases that fall back to the PUBLIC default are marked on the call's permission result
 * through setFailType. Each method pairs MethodCollector.i and MethodCollector.o with the same id.
 */
package com.bytedance.sdk.xbridge.auth.config

import android.net.Uri
import android.text.TextUtils
import android.util.LruCache
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sdk.xbridge.auth.PermissionPool
import com.bytedance.sdk.xbridge.protocol.entity.BridgeCall
import org.json.JSONObject
import java.util.regex.Pattern

/**
 * 解析跨域权限，维护同一namespace下含若干跨域规则，提供 checkPermission 以校验hostName
 *
 */
internal class UrlPermissionResolver(
    private val namespace: String,
    cacheCapacity: Int,
    config: JSONObject?
) {

    // 根据root host存放正则
    private var hostRules = mutableMapOf<String, List<PermissionConfig>>()
    /**
     * Resolved rules are cached by normalized URL, and a capacity of zero or less becomes 16. The
     * cache is declared before init, so it already exists when loadConfig clears it.
     */
    private var cache: LruCache<String, PermissionRule>? =
        LruCache(if (cacheCapacity > 0) cacheCapacity else 16)

    init {
        loadConfig(config)
    }

    /**
     * 获取当前包含的host集合
     */
    fun getHosts(): Set<String> {
        MethodCollector.i(31062)
        // Returns the key view of the current map; updateConfig swaps in a new map, so a set
        // obtained earlier keeps showing the old hosts.
        return hostRules.keys.apply {
            MethodCollector.o(31062)
        }
    }

    /**
     * 根据配置生成该url的权限规则, 包括域名匹配与正则匹配信息
     */
    private fun resolveConfig(
        url: String,
        callType: BridgeCall
    ): PermissionRule {
        MethodCollector.i(30718)
        val reporter = callType.getReporter()


        // Starts from PUBLIC with empty lists; matching rules can only raise the access and add
        // methods.
        val config = PermissionRule(PermissionPool.Access.PUBLIC)
        val uri = Uri.parse(url)
        val schema = uri.scheme
        val host = uri.authority
        // The root host comes from the authority as it stands, port included, e.g.
        // a.example.com:8080 gives example.com:8080.
        val shortHost = getRootHost(host)

        //无host或者无协议，直接使用默认配置
        if (TextUtils.isEmpty(schema) || TextUtils.isEmpty(host) || shortHost == null) {
            // With no scheme, authority or root host, the PUBLIC default is reported, cached and
            // returned with fail type 3.
            reporter.report(
                "permission_config_namespace" + namespace, JSONObject()
                    .put("rule_access", config.access.value)
                    .put("host", host)
                    .put("schema", schema)
                    .put("short_host", shortHost)
            )
            cache?.put(url, config)
            callType.getPermissionResult().setFailType(3)
            MethodCollector.o(30718)
            return config
        }

        //根据rootHost 取出候选规则组
        val rules = getRules(shortHost)

        // An unknown root host gets fail type 4 and the PUBLIC default, which is still cached
        // below.
        if (rules == null) {
            //无对应规则时，设置失败类型
            callType.getPermissionResult().setFailType(4)
        }

        val report = JSONObject().put("short_host", shortHost)

        // A rule contributes only if its regex find()s a match anywhere in the normalized URL;
        // rules without a pattern, including those whose regex failed to compile, are skipped.
        rules?.forEach rulesForEach@{ rule ->

            //记录各规则的正则与权限
            rule.pattern?.apply {
                report.put(this.toString(), rule.access.value)
            }

            //正则为空或不匹配，过滤掉
            if (rule.pattern?.matcher(url)?.find() != true) {
                //赋值失败理由
                callType.getPermissionResult().setFailType(0)
                return@rulesForEach
            }


            //权限是否更高
            if (rule.access >= config.access) {
                // Keeps the highest access among matching rules, by Access's own ordering; the
                // method lists of all matches are unioned, and the sets drop duplicates.
                config.access = rule.access
            }

            //添加包括方法
            config.includedMethods.addAll(rule.includedMethods)

            //添加排除方法
            config.excludedMethods.addAll(rule.excludedMethods)
        }
        // The key is the normalized URL handed over by checkPermission, so later calls for the
        // same page hit the cache.
        cache?.put(url, config)
        MethodCollector.o(30718)
        return config
    }

    //取host的最后两级域名
    private fun getRootHost(url: String?): String? {
        MethodCollector.i(30797)
        if (url == null) {
            MethodCollector.o(30797)
            return null
        }
        // Splits on literal dots: a.b.example.com gives example.com, example.com stays as it is,
        // and a single label such as localhost gives null.
        val split = url.split(Regex("[.]")).toTypedArray()
        return if (split.size < 2) {
            null
        } else if (split.size == 2) {
            url
        } else {
            split[split.size - 2] + "." + split[split.size - 1]
        }.apply {
            MethodCollector.o(30797)
        }
    }

    private fun loadConfig(config: JSONObject?) {
        MethodCollector.i(30842)
        // Expects {"content": {host: [rule, ...]}}. The whole map is replaced, so hosts missing
        // from a new config disappear, and a host whose value is not an array gets an empty list.
        hostRules = mutableMapOf<String, List<PermissionConfig>>().apply {
            config?.optJSONObject("content")?.let { hostMap ->
                hostMap.keys()?.forEach { host ->
                    val hostArray = hostMap.optJSONArray(host)
                    val rules = mutableListOf<PermissionConfig>()
                    val count = hostArray?.length() ?: 0
                    for (i in 0 until count) {
                        parseRule(hostArray?.optJSONObject(i))?.let {
                            rules.add(it)
                        }
                    }
                    this@apply[host] = rules
                }
            }
        }
        // Cached rules were built from the previous map, so they must not outlive it.
        cache?.evictAll()
        MethodCollector.o(30842)
    }

    private fun parseRule(obj: JSONObject?): PermissionConfig? {
        MethodCollector.i(30913)
        var pattern: Pattern? = null
        // An invalid regex is swallowed by runCatching and leaves pattern null.
        obj?.optString("pattern", null)?.let {
            // 正则非法时忽略
            runCatching { pattern = Pattern.compile(it) }
        }
        // The group string, or null when it is absent, goes to PermissionPool.parseAccess to
        // choose the level.
        val access = PermissionPool.parseAccess(obj?.optString("group", null))
        val includedMethods = mutableListOf<String>()
        val includedArray = obj?.optJSONArray("included_methods")
        val includedCount = includedArray?.length() ?: 0
        for (i in 0 until includedCount) {
            includedArray?.getString(i)?.let {
                includedMethods.add(it)
            }
        }
        val excludedMethods = mutableListOf<String>()
        val excludedArray = obj?.optJSONArray("excluded_methods")
        val excludedCount = excludedArray?.length() ?: 0
        for (i in 0 until excludedCount) {
            excludedArray?.getString(i)?.let {
                excludedMethods.add(it)
            }
        }
        val permission = PermissionConfig(pattern, access, includedMethods, excludedMethods)
        MethodCollector.o(30913)
        return permission
    }

    /**
     * 提供的校验方法
     *
     * @param rawUrl       坐标
     * @param bridgeCall   调用信息
     * @return 该url的权限规则
     */
    fun checkPermission(
        rawUrl: String,
        bridgeCall: BridgeCall
    ): PermissionRule {
        MethodCollector.i(30649)
        bridgeCall.getReporter()
        val uri = Uri.parse(rawUrl)
        val host = uri.authority
        val config = Uri.Builder().scheme(uri.scheme).authority(uri.authority)
            .path(uri.path)
            .toString().run {
                if (host?.isNotEmpty() == true) {
                    cache?.get(this)?.run {
                        MethodCollector.o(30649)
                        return this
                    }
                    resolveConfig(this, bridgeCall)
                } else {
                    // With no host, the PUBLIC default is returned with fail type 3 and is not
                    // cached.
                    bridgeCall.getPermissionResult().setFailType(3)
                    PermissionRule(PermissionPool.Access.PUBLIC)
                }
            }

        MethodCollector.o(30649)
        return config
    }

    /**
     * Looks up the root host exactly and returns null for hosts absent from the config.
     */
    fun getRules(host: String): List<PermissionConfig>? {
        MethodCollector.i(30987)
        return hostRules[host].apply {
            MethodCollector.o(30987)
        }
    }

    fun updateConfig(config: JSONObject?) {
        MethodCollector.i(30562)
        // Goes through the same path as construction: all host rules are replaced and the cache is
        // emptied.
        loadConfig(config)
        MethodCollector.o(30562)
    }

    companion object
}
