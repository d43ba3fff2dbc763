package com.bytedance.android.monitorV2.webview

import com.bytedance.android.monitorV2.webview.blank.BlankDetectListener

/** The monitor config that applies to a web view (none where the host gave none for its class). */
class WebViewConfig(val config: Config?) {
    /** A host's config for a kind of web view: the class it was given for, its blank listener and fallback url. */
    class Config(val configSource: Class<*>? = null, val blankDetectListener: BlankDetectListener? = null, val fallbackUrl: String? = null) {
        /** Pages the monitor does not follow. */
        object BlockList {
            val urls: MutableSet<String> = java.util.concurrent.CopyOnWriteArraySet()
        }
    }
}
