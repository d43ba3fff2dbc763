package com.bytedance.lynx.hybrid.webkit.factory

import com.bytedance.hybrid.web.extension.BaseExtension
import com.bytedance.hybrid.web.extension.ExtensionConfig
import com.bytedance.hybrid.web.extension.ExtensionLoader

/**
 * Reading any of these fields before it is assigned throws UninitializedPropertyAccessException.
 */
class WebKitInitParams : Attrs {
    lateinit var containerName: String
    lateinit var bundleName: String
    lateinit var url: String
    /** Extra request headers the page is loaded with. */
    var headers: Map<String, String>? = null
    /** The web extensions the view is made with, each with its installer. */
    val extensions = ExtensionConfig.ExtensionConfigBuilder()

    /** The page's global props, as last updated. */
    val props = mutableMapOf<String, Any>()

    fun setProps(props: Map<String, Any>) {
        this.props.putAll(props)
    }

    fun addExtension(extensionClass: Class<out BaseExtension<*>>, installer: ExtensionLoader.ExtensionInstaller) {
        extensions.addExtensionWithInstaller(extensionClass, installer)
    }
}
