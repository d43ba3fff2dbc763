/*
 * Declares a service that opens the out-painting, filter and modifier edit pages and an edit-more
 * dialog, all driven by the shared EditPageParams holder.
 */
package com.bytedance.flow.butterfly.creation

import android.content.Context
import androidx.fragment.app.FragmentManager
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.assem.arch.extensions.AssemHierarchyData
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.news.common.service.manager.IService

interface IEditServiceV3 : IService {
    /**
     * Only this method takes a BaseActivity rather than a plain Context, and its onSendWork
     * callback is optional.
     */
    fun openOutPaintingEditPage(
        context: BaseActivity,
        editPageParams: EditPageParams? = null,
        onSendWork: (() -> Unit)? = null
    )

    fun openEditMoreDialog(fragmentManager: FragmentManager, editPageParams: EditPageParams)

    fun openFilterEditPage(context: Context, editPageParams: EditPageParams)

    fun openModifierEditPage(context: Context, editPageParams: EditPageParams)

    /**
     * The image, record, artwork and enterFrom fields are var, so callers can fill or replace them
     * after construction, while the callback, flags and share and recommend identifiers stay fixed
     * once built. Implementing AssemHierarchyData lets the holder be passed as that framework's
     * hierarchy data.
     */
    data class EditPageParams(
        var localImage: Image? = null,
        var recordWorkId: Long? = null,
        var recordImage: CreationImage? = null,
        var record: CreationRecord? = null,
        var artworkRes: ArtworkResource? = null,
        var artwork: Artwork? = null,
        var enterFrom: String? = null,
        val aiPortraitFinishCallback: (() -> Unit)? = null,
        val isAssociateCreation: Boolean = false,
        val isReuseScene: Boolean = false,
        val shareRecordId: Long? = null,
        val recommendFrom: String? = null,
    ) : AssemHierarchyData
}
