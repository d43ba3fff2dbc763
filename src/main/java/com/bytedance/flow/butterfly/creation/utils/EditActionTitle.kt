package com.bytedance.flow.butterfly.creation.utils

import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.ArtworkType
import com.bytedance.flow.butterfly.creation.extension.getArtworkType
import com.bytedance.flow.butterfly.platform_xspace.R
import com.fenleza.resource.ResourceStrings

/**
 * The more sheet's edit action, named after the editor that CreationRouter.openEditor opens for
 * the resource.
 */
fun editActionTitle(resource: ArtworkResource?): String = ResourceStrings.getString(
    when (resource.getArtworkType()) {
        ArtworkType.Style -> R.string.edit_action_filter
        ArtworkType.Outpainting -> R.string.edit_action_outpainting
        else -> R.string.edit_action_modify
    }
)
