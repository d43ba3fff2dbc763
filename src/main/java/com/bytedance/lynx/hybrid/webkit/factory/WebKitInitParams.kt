package com.bytedance.lynx.hybrid.webkit.factory

/**
 * Reading any of these fields before it is assigned throws UninitializedPropertyAccessException.
 */
class WebKitInitParams : Attrs {
    lateinit var containerName: String
    lateinit var bundleName: String
    lateinit var url: String
    /** Extra request headers the page is loaded with. */
    var headers: Map<String, String>? = null
}
