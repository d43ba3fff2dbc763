/*
 * Describes what a hybrid kit view exposes about itself: kit type, source uri, params, and
 * optional pre-render and schema details with defaults.
 */
package com.bytedance.lynx.hybrid

import android.net.Uri
import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.hybrid.param.HybridSchemaParam

interface HybridContext {

    fun getKitType(): HybridKitType?

    fun setParams(params: Map<String, Any>?)

    fun getUri(): Uri?

    fun isPreRendered(): Boolean = false

    /**
     * When left at this default, ContainerRegistry reads a null kit type and registers nothing.
     */
    fun getSchemaParam(): HybridSchemaParam? {
        return null
    }
}
