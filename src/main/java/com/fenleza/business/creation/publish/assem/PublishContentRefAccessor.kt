/*
 * Returns the same publishContent list as PublishContentAccessor, read from a PublishContentState,
 * null included.
 */
package com.fenleza.business.creation.publish.assem

import com.fenleza.business.creation.publish.model.PublishContentState
import com.fenleza.business.creation.publish.model.PublishImageInfo

internal object PublishContentRefAccessor {
    fun get(state: PublishContentState): List<PublishImageInfo>? = state.publishContent
}
