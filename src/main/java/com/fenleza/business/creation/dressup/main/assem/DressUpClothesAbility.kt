/*
 * Declares the dress-up clothes ability, adding no members beyond AbilityComponent.
 */
package com.fenleza.business.creation.dressup.main.assem

import com.bytedance.assem.provider.AbilityComponent

interface DressUpClothesAbility : AbilityComponent
