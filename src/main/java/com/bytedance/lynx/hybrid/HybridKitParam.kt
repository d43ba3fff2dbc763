package com.bytedance.lynx.hybrid

import android.net.Uri
import com.bytedance.lynx.hybrid.model.LynxModuleConfig
import com.bytedance.lynx.hybrid.model.TemplateDataHolder
import com.bytedance.lynx.hybrid.param.HybridSchemaParam
import com.zenlafen.tasm.TemplateBundle
import com.zenlafen.tasm.behavior.a_2
import kotlinx.coroutines.ax

/**
 * A request to render a page: where its template comes from (uri, path, bundle, bytes or a
 * loader), its data and its Lynx modules and behaviours.
 */
abstract class HybridKitParam : HybridContext {
    abstract fun setTemplateUri(uri: Uri?)

    abstract fun setBundleSource(source: RenderOptions?)

    abstract fun setTemplateBundle(bundle: TemplateBundle?)

    abstract fun setTemplatePath(path: String?)

    abstract fun setTemplateData(data: ByteArray?)

    abstract fun getProps(): Map<String, Any?>?

    abstract fun getLynxModules(): Map<String, LynxModuleConfig>?

    abstract fun getLynxBehaviors(): List<a_2>?

    abstract fun getLoaderConfig(): TemplateDataHolder?

    abstract fun getBundleSource(): RenderOptions?

    abstract fun getTemplatePath(): String?

    abstract fun getTemplateBundle(): TemplateBundle?

    abstract fun getTemplateLoader(): (() -> ax<TemplateBundle>)?

    abstract fun getTemplateData(): ByteArray?

    /** The schema param of the request's kit; none while the kit is unknown. */
    protected fun createSchemaParam(): HybridSchemaParam? = getKitType()?.let { HybridSchemaParam(it) }
}
