/*
 * Ability to switch the inspire list's tab and open artwork detail, with callbacks for a nullable
 * position and for dismissal.
 */
package com.fenleza.business.home.inspire.assem

import android.graphics.PointF
import butterfly.api.common.artwork.kotlin.Artwork
import com.bytedance.assem.provider.AbilityComponent

interface InspireListAbility : AbilityComponent {
    fun onTabIndexChanged(index: Int)
    fun openArtworkDetail(artwork: Artwork, startTime: Long, onPosition: (PointF?) -> Unit, onDismiss: () -> Unit)
}
