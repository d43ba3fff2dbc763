/*
 * A list cell that shows a fixed invite prompt and starts a share when tapped. createItemView
 * inflates the layout and caches the text and icon views. bindCell then fills those views with the
 * same string and drawable every time, and attaches a debounced click that logs an external invite
 * and then calls the view model's shareRecord. The cached views are null until createItemView
 * runs, so bindCell's safe calls do nothing before then.
 */
package com.fenleza.business.prompt.prompt_impl.dialog.photogroup.cells

import android.widget.ImageView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenleza.business.prompt.prompt_impl.PromptResources
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.InviteFriendTracker
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.viewmodel.InviteFriendListVM
import com.fenleza.resource.ResourceStrings
import com.bytedance.ext_power_list.assemViewModel
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.ies.powerlist.PowerCell

internal class InviteFriendFollowYouCell : PowerCell<NoSameContentDiffCallback>() {
    // The view model is looked up in the fragment scope; the other scopes are built the same way.
    val viewModel: InviteFriendListVM by assemViewModel(InviteFriendListVM::class)
    private var messageView: TextView? = null
    private var iconView: ImageView? = null
    override fun getLayoutId() = PromptResources.LayoutRes.invite_friend_follow_you_cell

    /**
     * The bound item is passed only to super; its content never changes what is shown.
     */
    override fun bindCell(t: NoSameContentDiffCallback) {
        super.bindCell(t)

        messageView?.text = ResourceStrings.getString(PromptResources.StringRes.invite_friend_follow_you_title)
        iconView?.setImageResource(PromptResources.Drawable2.invite_friend_follow_you_icon)
        itemView.setDebouncedClickListener {
            // The tracking event is logged before shareRecord runs.
            InviteFriendTracker.trackExternalInvite(itemView.context)
            viewModel.shareRecord()
        }
    }

    override fun createItemView(parent: ViewGroup): View = super.createItemView(parent).also { itemView ->
        messageView = itemView.findViewById(PromptResources.Id.invite_friend_text)
        iconView = itemView.findViewById(PromptResources.Id.invite_friend_icon)
    }
}
