/*
 * Marker ability type that adds no members beyond AbilityComponent.
 */
package com.fenleza.business.home.search.keywords.recommend

import com.bytedance.assem.provider.AbilityComponent

interface SearchRecommendAbility : AbilityComponent
