/*
 * Finds the shared feed list view model for a parent id. The registered artwork detail service
 * names the view model class for that id, and SharedViewModelProvider fetches it for the given
 * lifecycle. It returns null when the lifecycle, the service or the class is missing.
 */
package com.fenleza.business.home.detailv2.list.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SharedViewModelProvider
import com.bytedance.flow.butterfly.feed.CommonFeedCardListViewModel
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.news.common.service.manager.ext.ServiceLocator

object ArtworkDetailViewModelProvider {
    fun getSharedViewModel(lifecycle: Lifecycle?, parentId: String?): CommonFeedCardListViewModel<*>? {
        val detailService = ServiceLocator.getService(IArtworkDetailService::class)
        // A null parentId becomes an empty string, both for this lookup and for the provider key
        // below.
        val klass = if (detailService != null) detailService.getSharedVMClass(parentId ?: "") else null
        return if (lifecycle != null && klass != null) {
            SharedViewModelProvider().get(lifecycle, parentId ?: "", klass) as CommonFeedCardListViewModel<*>
        } else {
            null
        }
    }
}
