/*
 * Holds per-render options: async rendering is off, and the thread strategy id defaults to
 * all-on-UI.
 */
package com.bytedance.lynx.hybrid

import com.zenlafen.tasm.ThreadStrategyForRendering

@Suppress("unused", "KDocMissingDocumentation")
class RenderOptions {
    var asyncEnabled: Boolean?= false
    var threadStrategy: Int? = ThreadStrategyForRendering.ALL_ON_UI.id()
}
