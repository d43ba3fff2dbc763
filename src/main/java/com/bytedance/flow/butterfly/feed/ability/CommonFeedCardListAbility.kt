/*
 * Declares an AbilityComponent contract with two card-id setters (one accepting null), an
 * item-click call whose view and position default to null, and a FeedCardListConfig getter.
 */
package com.bytedance.flow.butterfly.feed.ability

import android.view.View
import com.bytedance.assem.provider.AbilityComponent
import com.bytedance.flow.butterfly.feed.config.FeedCardListConfig

interface CommonFeedCardListAbility : AbilityComponent {
    fun applyCardId(cardId: Long)
    fun applyNullableCardId(cardId: Long?)
    fun invokeItemOnClick(cell: Any, view: View? = null, position: Float? = null)
    fun getFeedCardListConfig(): FeedCardListConfig
}
