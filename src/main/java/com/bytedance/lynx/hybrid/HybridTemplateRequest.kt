/*
 * Carries a pre-rendered template request: the kit type, and the template as a uri, bundle, path,
 * raw bytes or deferred loader, plus render options, loader config and lynx modules and behaviors.
 * Most getters return what the matching setter stored. Props are not kept on the object; setParams
 * and getProps go through ContainerDataManager under the session id of schemaParam. isPreRendered
 * reports true for every request.
 */
package com.bytedance.lynx.hybrid

import android.net.Uri
import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.hybrid.model.LynxModuleConfig
import com.bytedance.lynx.hybrid.model.TemplateDataHolder
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.param.HybridSchemaParam
import com.bytedance.lynx.hybrid.utils.ContainerDataManager
import com.zenlafen.tasm.TemplateBundle
import com.zenlafen.tasm.behavior.a_2
import kotlinx.coroutines.Deferred

class HybridTemplateRequest protected constructor() : HybridKitParam() {
    private var kitType: HybridKitType? = null
    private var templateUri: Uri? = null
    private var templateBundle: TemplateBundle? = null
    private var templatePath: String? = null
    private var bundleSource: RenderOptions? = null
    private var templateLoader: (() -> Deferred<TemplateBundle>)? = null
    /**
     * lateinit, so setParams with non-null params and getProps throw
     * UninitializedPropertyAccessException until it is assigned.
     */
    private lateinit var schemaParam: HybridParam
    private var templateData: ByteArray? = null
    private var loaderConfig: TemplateDataHolder? = null
    private var lynxModules: Map<String, LynxModuleConfig>? = null
    private var lynxBehaviors: List<a_2>? = null
    override fun getKitType(): HybridKitType? {
        return kitType
    }

    override fun setTemplateUri(uri: Uri?) {
        templateUri = uri
    }

    override fun setBundleSource(source: RenderOptions?) {
        bundleSource = source
    }

    override fun setTemplateBundle(bundle: TemplateBundle?) {
        templateBundle = bundle
    }

    override fun setTemplatePath(path: String?) {
        templatePath = path
    }

    override fun getUri(): Uri? {
        return templateUri
    }

    override fun setTemplateData(data: ByteArray?) {
        this.templateData = data
    }

    override fun setParams(params: Map<String, Any>?) {
        // Null params are ignored, and the stored props stay as they were.
        if (params != null) {
            // Props are stored per session id in the shared ContainerDataManager, so any object
            // with the same session id sees these updates.
            ContainerDataManager.instance.updateProps(schemaParam.getSessionId(), params)
        }
    }

    override fun getSchemaParam(): HybridSchemaParam? {
        // Built by createSchemaParam on every call, with no caching here.
        return createSchemaParam()
    }

    override fun isPreRendered(): Boolean {
        return true
    }

    override fun getProps(): Map<String, Any?>? {
        // This reads from ContainerDataManager, not from this object, so it returns what setParams
        // stored for the same session id.
        return ContainerDataManager.instance.getProps(schemaParam.getSessionId())
    }

    override fun getLynxModules(): Map<String, LynxModuleConfig>? {
        return lynxModules
    }

    override fun getLynxBehaviors(): List<a_2>? {
        return lynxBehaviors
    }

    override fun getLoaderConfig(): TemplateDataHolder? {
        return loaderConfig
    }

    override fun getBundleSource(): RenderOptions? {
        return bundleSource
    }

    override fun getTemplatePath(): String? {
        return templatePath
    }

    override fun getTemplateBundle(): TemplateBundle? {
        return templateBundle
    }

    override fun getTemplateLoader(): (() -> Deferred<TemplateBundle>)? {
        return templateLoader
    }

    override fun getTemplateData(): ByteArray? {
        return templateData
    }

}
