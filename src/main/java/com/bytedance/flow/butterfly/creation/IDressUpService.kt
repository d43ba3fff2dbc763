/*
 * Declares a service for opening the dress-up screen, either from separate optional image, record
 * and source arguments or from one bundled EditPageParams, plus access to an album view binder.
 */
package com.bytedance.flow.butterfly.creation

import android.content.Context
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.creation.entity.LastPortraitRecord
import com.fenleza.business.creation.album.api.AlbumViewBinder
import com.bytedance.news.common.service.manager.IService

interface IDressUpService : IService {
    fun openDressUpActivity(
        context: Context,
        recordWorkId: Long? = null,
        localImage: Image? = null,
        recordImage: Image? = null,
        enterFrom: String? = null,
        lastPortraitRecord: LastPortraitRecord? = null,
        shareRecordId: Long? = null,
        artwork: Artwork? = null,
        recommendFrom: String? = null
    )

    fun openDressUpActivity(context: Context, editParams: IEditServiceV3.EditPageParams? = null)

    /**
     * The return type is nullable, so callers must handle a missing binder.
     */
    fun getFaceCellPriorityInterceptor(): AlbumViewBinder?
}
