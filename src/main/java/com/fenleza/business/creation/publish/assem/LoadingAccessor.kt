/*
 * Reads the isLoading flag out of a PublishContentState.
 */
package com.fenleza.business.creation.publish.assem

import com.fenleza.business.creation.publish.model.PublishContentState

internal object LoadingAccessor {
    fun get(state: PublishContentState): Boolean = state.isLoading
}
