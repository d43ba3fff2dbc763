/*
 * Binds one user row of the invite dialog: an avatar, a name and an action button. createItemView
 * looks up the three views once for each inflated row. bindCell fills them and sets their
 * listeners every time a row is bound. Tapping the action passes the user and the avatar's
 * on-screen position to InviteFriendContentAbility.inviteUser, found through the row's provider
 * scope. Tapping the avatar logs a profile click and opens that user's home page.
 */
package com.fenleza.business.prompt.prompt_impl.dialog.photogroup.cells

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.imageviewer.loadMiddleImage
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.provider.providerScope
import com.fenleza.business.prompt.prompt_impl.PromptResources
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.InviteFriendTracker
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.assem.InviteFriendContentAbility
import com.fenleza.business.prompt.widget.InviteFriendDialogScene
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.facebook.drawee.view.SimpleDraweeView

class InviteFriendUserCell : PowerCell<InviteFriendUserItem>() {
    private var avatarView: SimpleDraweeView? = null
    private var nameView: TextView? = null
    private var actionView: TextView? = null

    override fun getLayoutId(): Int = PromptResources.LayoutRes.inviteFriendUser

    override fun bindCell(item: InviteFriendUserItem) {
        super.bindCell(item)
        avatarView?.loadMiddleImage(item.userInfo.avatar)
        nameView?.text = item.userInfo.screenName
        // Set on each bind, so the lambda uses the item now shown rather than one from an earlier
        // binding of a recycled row.
        actionView?.setDebouncedClickListener {
            val location = IntArray(2)
            // Fills the avatar's screen x and y. If avatarView is null, the point stays at 0,0.
            avatarView?.getLocationOnScreen(location)
            // When no ability is found, the lookup yields null and the ?. skips the invite.
            AssemProviderUtils.getAbility(
                itemView.providerScope(),
                InviteFriendContentAbility::class.java,
                null
            )
                ?.inviteUser(
                    item.userInfo, Point(location[0], location[1])
                )
        }
        // Only the SAME_CREATE scene gets the sameCreate label; every other scene shows invite.
        if (item.scene == InviteFriendDialogScene.SAME_CREATE) {
            actionView?.setText(PromptResources.StringRes.sameCreate)
        } else {
            actionView?.setText(PromptResources.StringRes.invite)
        }
        avatarView?.setDebouncedClickListener {
            InviteFriendTracker.trackProfileClick(
                context = itemView.context,
                userInfo = item.userInfo,
                scene = "invite_friend_gphoto"
            )
            // A user with no userId is routed with an empty id string.
            UserHomePageSchemeModel(item.userInfo.userId?.toString() ?: "").routeModel(itemView.context)
        }
        // Drops any click listener on the row itself, so only the avatar and the action respond.
        itemView.setOnClickListener(null)
    }

    override fun createItemView(parent: ViewGroup): View = super.createItemView(parent).also { itemView ->
        avatarView = itemView.findViewById(PromptResources.Id.avatar)
        nameView = itemView.findViewById(PromptResources.Id.name)
        actionView = itemView.findViewById(PromptResources.Id.action)
    }

}
