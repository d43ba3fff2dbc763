/*
 * A dress-up main-image ability that adds one call, refreshMainImage, to AbilityComponent.
 */
package com.fenleza.business.creation.dressup.main.assem

import com.bytedance.assem.provider.AbilityComponent

interface DressUpMainImageAbility : AbilityComponent {

    fun refreshMainImage()

}
