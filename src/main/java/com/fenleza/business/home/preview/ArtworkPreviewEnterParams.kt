/*
 * Immutable bundle of inputs for the artwork preview screen, with every field defaulted so callers
 * set only what they have; implementing AssemHierarchyData lets components below look it up, as
 * the bottom bar does with the key "data".
 */
package com.fenleza.business.home.preview

import android.graphics.Rect
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.reference.kotlin.ReferenceImage
import com.bytedance.assem.arch.extensions.AssemHierarchyData
import com.bytedance.flow.butterfly.service.TemplateDialogEnterType

/**
 * Each instance gets its own fresh logParams map by default, but copy() passes the same mutable
 * map to the new instance.
 */
data class ArtworkPreviewEnterParams(
    val sourceRect: Rect? = null,
    val artwork: Artwork? = null,
    val artworkResource: ArtworkResource? = null,
    val showReport: Boolean = false,
    val logParams: HashMap<String, Any> = hashMapOf(),
    // 从某个入口进入的
    val enterType: TemplateDialogEnterType? = null,
    val avatarRefImg: ReferenceImage? = null,
    val recommendFrom: String? = null,
): AssemHierarchyData
