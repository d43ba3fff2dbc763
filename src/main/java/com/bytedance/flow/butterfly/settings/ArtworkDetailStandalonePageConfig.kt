/*
 * Holds the parsed artwork_detail_standalone_page_config values under JSON names that differ from
 * the property names. Every parameter has a default, so Gson keeps defaults for absent fields.
 */
package com.bytedance.flow.butterfly.settings

import com.google.gson.annotations.SerializedName

/**
 * app setting属性类，key 是: artwork_detail_standalone_page_config
 */
data class ArtworkDetailStandalonePageConfig(
    @SerializedName("with_shared_element_transition")
    val withSharedElement: Int = 1,
    @SerializedName("use_shared_element_benchmark")
    val enableSharedElementThreshold: Float = 5.9f
) {
    /**
     * Only exactly 1 enables the transition; 0 or 2 disable it.
     */
    val isSharedElementTransitionEnabled get() = withSharedElement == 1

    class Factory {
        fun create(): ArtworkDetailStandalonePageConfig {
            return ArtworkDetailStandalonePageConfig()
        }
    }
}
