/*
 * Implements ISimpleEditService by handing each request to another component: the edit dialog is
 * built from its config and shown on the current top activity, the invite-friend dialog is shown
 * on a fragment manager the caller supplies, and the group-photo user request goes to
 * InviteFriendCacheManager. It keeps no state of its own.
 */
package com.fenleza.business.prompt.prompt_impl

import android.graphics.Point
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.user.kotlin.UserInfo
import com.fenleza.business.prompt.prompt_impl.dialog.SimpleEditDialog
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.InviteFriendDialog
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.viewmodel.InviteFriendCacheManager
import com.fenleza.business.prompt.widget.EditDialogCallback
import com.fenleza.business.prompt.widget.EditDialogConfig
import com.fenleza.business.prompt.widget.ISimpleEditService
import com.fenleza.business.prompt.widget.InviteFriendDialogScene
import com.bytedance.flow.butterfly.util2.ActivityStack
import org.json.JSONObject

class SimpleEditDialogService : ISimpleEditService {

    override fun showSimpleEditDialog(
        editDialogConfig: EditDialogConfig,
        confirmCallback: (text: String, callback: EditDialogCallback) -> Unit
    ) {
        val simpleEditDialog = SimpleEditDialog.newInstance(editDialogConfig, confirmCallback)
        // If there is no valid top activity, or it is not a FragmentActivity, the safe cast gives
        // null and the dialog built above is never shown, with no error raised.
        val activity = ActivityStack.getValidTopActivity()
        val fragmentActivity = activity as? FragmentActivity

        fragmentActivity?.let {
            val fm: FragmentManager? = it.supportFragmentManager
            if (fm != null) {
                // No existing fragment with this tag is looked up first, so each call adds another
                // dialog.
                simpleEditDialog.show(fm, "EditDialogConfig")
            }
        }

    }

    override fun showInviteFriendDialog(
        fm: FragmentManager,
        scene: InviteFriendDialogScene,
        artwork: Artwork?,
        artworkResource: ArtworkResource?,
        record: CreationRecord?,
        recordImage: CreationImage?,
        extraMobInfo: JSONObject?,
        userClickCallback: (user: UserInfo, location: Point) -> Unit
    ) {
        // Every argument, nullable ones included, is passed through unchanged; the caller chooses
        // which fragment manager hosts the dialog.
        InviteFriendDialog.Launcher.show(
            fm,
            scene,
            artwork,
            artworkResource,
            record,
            recordImage,
            extraMobInfo,
            userClickCallback
        )
    }

    /**
     * Suspends for as long as the delegated request does and returns nothing to the caller.
     */
    override suspend fun requestCanGroupPhotoUsers(groupId: Long) {
        InviteFriendCacheManager.requestCanGroupPhotoUsers(groupId)
    }
}
