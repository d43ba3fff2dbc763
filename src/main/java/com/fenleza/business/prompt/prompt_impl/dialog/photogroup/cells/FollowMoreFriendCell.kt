/*
 * A list cell that always shows the same text and icon and, when tapped, logs an add-friend click
 * and then opens a recommended-user route tagged "group_photo". createItemView caches the two
 * child views once per item view, and bindCell fills them and attaches the click handler. Apart
 * from passing the bound item to super, the cell ignores it.
 */
package com.fenleza.business.prompt.prompt_impl.dialog.photogroup.cells

import android.widget.ImageView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenleza.business.prompt.prompt_impl.PromptResources
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.InviteFriendTracker
import com.fenleza.resource.ResourceStrings
import com.fenleza.fly.roma.RecUserDetailSchemeModel
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.ies.powerlist.PowerCell

class FollowMoreFriendCell: PowerCell<NoSameItemDiffCallback>() {
    /**
     * Stays null until createItemView runs. bindCell's safe calls then skip the view rather than
     * throw.
     */
    private var textView: TextView? = null
    private var imageView: ImageView? = null

    override fun getLayoutId(): Int {
        return PromptResources.LayoutRes.cell_follow_more_friend
    }

    override fun createItemView(parent: ViewGroup): View = super.createItemView(parent).also { itemView ->
        textView = itemView.findViewById(PromptResources.Id.follow_more_friend_text)
        imageView = itemView.findViewById(PromptResources.Id.follow_more_friend_icon)
    }

    override fun bindCell(t: NoSameItemDiffCallback) {
        super.bindCell(t)
        textView?.setText(ResourceStrings.getString2(PromptResources.StringRes.follow_more_friend_text))
        imageView?.setImageResource(PromptResources.Drawable2.follow_more_friend_icon)
        itemView.setDebouncedClickListener {
            // Tracking runs before routing, and both use the item view's context.
            InviteFriendTracker.trackAddFriendClick(itemView.context)
            RecUserDetailSchemeModel("group_photo").routeModel(
                itemView.context
            )
        }
    }
}
