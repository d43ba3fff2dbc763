package com.bytedance.lynx.hybrid

import android.net.Uri
import android.view.ViewGroup
import com.bytedance.lynx.hybrid.model.LynxModuleConfig
import com.bytedance.lynx.hybrid.model.TemplateDataHolder
import com.bytedance.lynx.hybrid.param.HybridSchemaParam
import com.bytedance.lynx.hybrid.service.HybridServiceLoader
import com.bytedance.lynx.hybrid.utils.HybridViewUtils
import com.zenlafen.tasm.LynxGroup
import com.zenlafen.tasm.component.DynamicComponentFetcher
import com.zenlafen.tasm.TemplateBundle
import com.zenlafen.tasm.behavior.a_2
import kotlinx.coroutines.Deferred

/**
 * A request to render a page: where its template comes from (uri, path, bundle, bytes or a
 * loader), its data and its Lynx modules and behaviours.
 */
abstract class HybridKitParam : HybridContext {
    // How the Lynx view is built (view/LynxViewFactory); the request's maker may set them.
    var lynxGroup: LynxGroup? = null
    var presetWidth: Int? = null
    var presetHeight: Int? = null
    var presetWidthSpec: Int? = ViewGroup.LayoutParams.MATCH_PARENT
    var presetHeightSpec: Int? = ViewGroup.LayoutParams.MATCH_PARENT
    var fontScale: Float? = null
    var componentResolver: DynamicComponentFetcher? = null
    var uiRunningMode = 0
    var forcePortrait = false
    var forceLandscape = false
    var screenSizeMode = HybridViewUtils.SCREEN_SIZE_WINDOW
    var serviceLoader: HybridServiceLoader? = null
    var enableLayoutSafepoint = false
    var enableAutoExpose = true
    var enablePendingJsTask = false
    var enableCodeCache = false
    var enablePreCodeCache = false
    var enableJSRuntime = true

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

    abstract fun getTemplateLoader(): (() -> Deferred<TemplateBundle>)?

    abstract fun getTemplateData(): ByteArray?

    /** The schema param of the request's kit; none while the kit is unknown. */
    protected fun createSchemaParam(): HybridSchemaParam? = getKitType()?.let { HybridSchemaParam(it) }
}
