/*
 * Holds the inputs of one Lynx kit view as plain mutable state. The schema param is given at
 * construction; the template, data, bridge, listeners and feature flags are set one by one before
 * the view is made. Getters return what was last set, which is null or false until then. Nothing
 * here checks that a template was given or that the bytes and the bundle agree. getKitType always
 * answers LYNX.
 */
package com.bytedance.lynx.hybrid

import android.net.Uri
import com.bytedance.forest.model.ForestResponse
import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.hybrid.model.TemplateDataHolder
import com.bytedance.lynx.hybrid.param.HybridSchemaParam
import com.bytedance.lynx.hybrid.param.SsrParam
import com.bytedance.lynx.hybrid.service.HybridServiceLoader
import com.bytedance.lynx.spark.schema.model.SparkSchemaParam
import com.zenlafen.tasm.TemplateBundle
import kotlinx.coroutines.Deferred

/**
 * What a Lynx kit view is made with: the page's schema and url, its template (bytes or a parsed
 * bundle, when the host has them), initial data, bridge and the features it turns on.
 */
open class LynxKitInitParams(private var hybridSchemaParam: SparkSchemaParam? = null) : HybridContext {
    private var uri: Uri? = null
    private var templateBundle: TemplateBundle? = null
    private var templateArray: ByteArray? = null
    private var ssrParam: SsrParam? = null
    private var initialData: TemplateDataHolder? = null
    /**
     * Initial data that may still be coming, as a Deferred whose result can be null. It is kept
     * apart from initialData, which holds data already at hand.
     */
    private var initDataDeferred: Deferred<com.zenlafen.tasm.TemplateData?>? = null
    private var bridgeService: HybridServiceLoader? = null
    private var resourceListener: ResourceListener? = null
    private var extraInfoListener: ExtraInfoListener? = null
    private var fontPaths: String? = null
    private var groupName: String? = null
    /**
     * Replaced whole by setParams; a null clears it.
     */
    private var params: Map<String, Any>? = null
    var updateDataHolder: TemplateDataHolder? = null
    /**
     * Each feature flag is a public var that starts false. The is-prefixed getters below read the
     * same fields, so both routes see one value.
     */
    var globalEventEnabled = false
    var extraInfoEnabled = false
    var codeCacheEnabled = false
    var preCodeCacheEnabled = false
    var updateDataQueueEnabled = false
    var directUpdateEnabled = false

    override fun getKitType(): HybridKitType = HybridKitType.LYNX

    override fun setParams(params: Map<String, Any>?) {
        this.params = params
    }

    override fun getUri(): Uri? = uri

    fun setUri(uri: Uri?) {
        this.uri = uri
    }

    /**
     * Returns the constructor's SparkSchemaParam under its base type, so callers through
     * HybridContext get the same object that getHybridSchemaParam gives.
     */
    override fun getSchemaParam(): HybridSchemaParam? = hybridSchemaParam

    fun getHybridSchemaParam(): SparkSchemaParam? = hybridSchemaParam

    fun getTemplateBundle(): TemplateBundle? = templateBundle

    /**
     * This field is read by both getTemplateBundle and getRenderTemplateBundle, so setting it here
     * changes what both return.
     */
    fun setTemplateBundle(bundle: TemplateBundle?) {
        templateBundle = bundle
    }

    /** The parsed template to render, when there is one; it comes before the template's bytes. */
    fun getRenderTemplateBundle(): TemplateBundle? = templateBundle

    fun getTemplateArray(): ByteArray? = templateArray

    /**
     * Keeps the reference it is given, without copying, so later changes the caller makes to the
     * array show up here.
     */
    fun setTemplateArray(bytes: ByteArray?) {
        templateArray = bytes
    }

    fun getSsrParam(): SsrParam? = ssrParam

    fun setSsrParam(param: SsrParam?) {
        ssrParam = param
    }

    fun getInitialData(): TemplateDataHolder? = initialData

    /**
     * initialData and initDataDeferred are independent: setting one leaves the other as it was.
     */
    fun setInitialData(holder: TemplateDataHolder?) {
        initialData = holder
    }

    fun getInitDataDeferred(): Deferred<com.zenlafen.tasm.TemplateData?>? = initDataDeferred

    fun setInitDataDeferred(deferred: Deferred<com.zenlafen.tasm.TemplateData?>?) {
        initDataDeferred = deferred
    }

    fun getBridgeService(): HybridServiceLoader? = bridgeService

    fun setBridgeService(service: HybridServiceLoader?) {
        bridgeService = service
    }

    fun getResourceListener(): ResourceListener? = resourceListener

    fun setResourceListener(listener: ResourceListener?) {
        resourceListener = listener
    }

    fun getExtraInfoListener(): ExtraInfoListener? = extraInfoListener

    fun setExtraInfoListener(listener: ExtraInfoListener?) {
        extraInfoListener = listener
    }

    /** Font files in the app's assets, comma separated. */
    fun getFontPaths(): String? = fontPaths

    /**
     * Kept as one comma-separated string; nothing here splits or checks it.
     */
    fun setFontPaths(paths: String?) {
        fontPaths = paths
    }

    fun getGroupName(): String? = groupName

    fun setGroupName(name: String?) {
        groupName = name
    }

    /**
     * Each getter returns its public var as it stands now; assigning the var is the only way to
     * change it.
     */
    fun isGlobalEventEnabled() = globalEventEnabled
    fun isExtraInfoEnabled() = extraInfoEnabled
    fun isCodeCacheEnabled() = codeCacheEnabled
    fun isPreCodeCacheEnabled() = preCodeCacheEnabled
    fun isUpdateDataQueueEnabled() = updateDataQueueEnabled
    fun isDirectUpdateEnabled() = directUpdateEnabled

    /** Hears the template's resource once forest has loaded it. */
    fun interface ResourceListener {
        /**
         * Being a fun interface, it can be given as a Kotlin lambda.
         */
        fun onResourceLoaded(response: ForestResponse)
    }

    /** Hears the extra info that the template carries. */
    fun interface ExtraInfoListener {
        /**
         * Also a fun interface, so a lambda that takes the info map can stand in for it.
         */
        fun onExtraInfo(info: Map<String, Any>)
    }
}

