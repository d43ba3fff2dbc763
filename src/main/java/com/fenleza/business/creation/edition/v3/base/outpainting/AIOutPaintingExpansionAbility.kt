/*
 * Declares an ability component that exposes the expansion parameters used for AI outpainting.
 */
package com.fenleza.business.creation.edition.v3.base.outpainting

import com.bytedance.assem.provider.AbilityComponent
import com.bytedance.flow.butterfly.creation.entity.ExpansionParams

interface AIOutPaintingExpansionAbility : AbilityComponent {
    val expansionParams: ExpansionParams
}
