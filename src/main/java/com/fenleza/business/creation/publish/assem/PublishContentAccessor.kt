/*
 * Reads the publish content list out of a PublishContentState, or null when the state holds none.
 */
package com.fenleza.business.creation.publish.assem

import com.fenleza.business.creation.publish.model.PublishContentState
import com.fenleza.business.creation.publish.model.PublishImageInfo

internal object PublishContentAccessor {
    fun get(state: PublishContentState): List<PublishImageInfo>? = state.publishContent
}
