/*
 * Declares what a hybrid kit configuration supplies: nullable service and listener objects, a
 * required JsEventListener, a kit name and an offline switch, with debug mode on by default.
 */
package com.bytedance.lynx.hybrid.config3

import com.bytedance.lynx.hybrid.interfaces.JsEventListener
import com.bytedance.lynx.hybrid.interfaces.PageEventListener
import com.bytedance.lynx.hybrid.interfaces.ServiceFactory
import com.bytedance.lynx.hybrid.interfaces.ServiceProvider
import com.bytedance.lynx.hybrid.interfaces.WebViewClientListener

interface HybridKitConfig {

    fun getLogger(): ServiceProvider?

    fun getKitConfig(): ServiceFactory?

    fun getTemplateResolver(): WebViewClientListener?

    fun getResourceConfig(): PageEventListener?

    fun isOfflineEnabled(): Boolean

    fun getSchemaResolver(): JsEventListener

    fun getKitName(): String

    /**
     * Implementers that don't override this report debug as enabled.
     */
    fun isDebugEnabled(): Boolean {
        return true
    }
}
