/*
 * Declares an ability component that exposes the current prompt text as a string.
 */
package com.fenleza.business.creation.edition.v3.base.prompt

import com.bytedance.assem.provider.AbilityComponent

interface AIPromptEditAbility : AbilityComponent {
    val prompt: String
}
