/*
 * Implements `IEditServiceV3` by putting each page opener behind `LoginInterceptor` and then
 * launching `EditActivityV3` with the matching `CreationEntranceType` id. When `showLoginDialog`
 * returns true the call stops there and no page opens. Out-painting can go through the album
 * picker first and build its params from what the user picks. The edit-more dialog is shown
 * directly, with no login check.
 */
package com.fenleza.business.creation.edition.v3

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import androidx.fragment.app.FragmentManager
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.resource.kotlin.ImageOrigin
import com.fenleza.business.creation.album.api.IAlbumService
import com.fenleza.business.creation.edition.v3.editmore.EditMoreDialog
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.entity.CreationEntranceType
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.imageviewer.FrescoUtils
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import kotlin.collections.mapOf

internal class EditServiceV3Impl : IEditServiceV3 {
    override fun openFilterEditPage(activity: Context, params: IEditServiceV3.EditPageParams) {
        val act = activity
        // All three openers send the same fixed extras; a true result means the login dialog has
        // taken over.
        if (LoginInterceptor.showLoginDialog(
                act, extras = mapOf(
                    "source_port" to "",
                    "template_type" to 0,
                    "template_source_type" to 0,
                    "template_id" to 0,
                    "template_block_id" to 0
                ), false
            )
        ) return
        EditActivityV3.launch(act, CreationEntranceType.AI_FILTER.id, params)
    }

    override fun openModifierEditPage(activity: Context, params: IEditServiceV3.EditPageParams) {
        val act = activity
        if (LoginInterceptor.showLoginDialog(
                act, extras = mapOf(
                    "source_port" to "",
                    "template_type" to 0,
                    "template_source_type" to 0,
                    "template_id" to 0,
                    "template_block_id" to 0
                ), false
            )
        ) return
        EditActivityV3.launch(act, CreationEntranceType.AI_PIC_MODIFIER.id, params)
    }

    override fun openOutPaintingEditPage(
        activity: BaseActivity,
        params: IEditServiceV3.EditPageParams?,
        completeCallback: (() -> Unit)?
    ) {
        val act = activity
        if (LoginInterceptor.showLoginDialog(
                act, extras = mapOf(
                    "source_port" to "",
                    "template_type" to 0,
                    "template_source_type" to 0,
                    "template_id" to 0,
                    "template_block_id" to 0
                ), false
            )
        ) return
        // Params that already carry a record image, or that mark the reuse scene, skip the album.
        // Null params fall through to the album picker, where fresh params are built from the pick
        // and the caller's params are not used.
        if (params?.recordImage != null || params?.isReuseScene == true) {
            EditActivityV3.launch(act, CreationEntranceType.AI_OUTPAINTING.id, params)
        } else {
            val albumService = ServiceLocator.getService(IAlbumService::class)
            // If no album service is registered, nothing opens and `completeCallback` is never
            // called.
            albumService?.let {
                // The first callback receives an image URL from the system album; the drawable is
                // loaded only to read its width and height.
                it.showEditAlbum(act.supportFragmentManager, { imageUrl ->
                    FrescoUtils.loadDrawable(imageUrl) { drawable ->
                        val bitmap = (drawable as? BitmapDrawable)
                        EditActivityV3.launch(
                            act,
                            CreationEntranceType.AI_OUTPAINTING.id,
                            IEditServiceV3.EditPageParams(
                                localImage = Image(
                                    "",
                                    imageUrl,
                                    bitmap?.bitmap?.width,
                                    bitmap?.bitmap?.height,
                                    imageOrigin = ImageOrigin.UserUpload
                                ),
                                enterFrom = "app_system_album"
                            )
                        )
                        // This runs inside the Fresco callback, so completion is reported only
                        // after the drawable has loaded and the page has been launched.
                        completeCallback?.invoke()
                    }
                }, { record, image ->
                    EditActivityV3.launch(
                        act,
                        CreationEntranceType.AI_OUTPAINTING.id,
                        IEditServiceV3.EditPageParams(
                            record = record,
                            recordImage = image,
                            enterFrom = "app_system_album"
                        )
                    )
                    // The second callback passes the picked record and its image straight into the
                    // params, then reports completion the same way.
                    completeCallback?.invoke()
                })
            }
        }
    }

    override fun openEditMoreDialog(
        fragmentManager: FragmentManager, params: IEditServiceV3.EditPageParams
    ) {
        EditMoreDialog.show(fragmentManager, params)
    }
}
