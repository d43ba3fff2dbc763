/*
 * Marker interface extending AbilityComponent that declares no members of its own.
 */
package com.fenleza.business.profile.record.listv2.ability

import com.bytedance.assem.provider.AbilityComponent

interface ProfileHistoryListAbility : AbilityComponent {
}
