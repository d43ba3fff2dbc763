/*
 * Lets a caller register a callback that receives the uploaded image, which may be null.
 */
package com.fenleza.business.creation.edition.v3.base.image.ability

import butterfly.api.common.resource.kotlin.Image
import com.bytedance.assem.provider.AbilityComponent

interface AIImageUploadAbility: AbilityComponent {

    fun setUploadCallback(callback:(Image?)->Unit)

}
