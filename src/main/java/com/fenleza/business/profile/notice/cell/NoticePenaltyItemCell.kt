/*
 * Binds a penalty notice into the shared notice item layout, filling the avatar, nickname and
 * content from the penalty's trigger user and text. The penalty type picks one of two setups. For
 * Artwork, the appeal button and cover image are shown, and the appeal and action areas hand the
 * artworkId to NoticeInputAbility. For any other type, including a missing penalty, those are
 * hidden and tapping the container opens the edit-profile route. Both branches give every
 * clickable view a listener on each bind, sometimes an empty one, so no handler from an earlier
 * bind of this itemView survives.
 */
package com.fenleza.business.profile.notice.cell

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import butterfly.message.notice.notice_common.kotlin.PenaltyType
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.notice.NoticeInputAbility
import com.fenleza.business.profile.notice.toMap
import com.fenleza.fly.roma.EditProfileSchemeModel
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.input.view.EmojiTuxTextView
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.provider.getProvider
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

class NoticePenaltyItemCell : PowerCell<NoticePenaltyItem>() {
    override fun getLayoutId() = ProfileResources.Layout2.noticeItem

    override fun bindCell(t: NoticePenaltyItem) {
        super.bindCell(t)

        itemView?.findViewById<BFTextView?>(ProfileResources.Id.noticeTime)?.text =
            DateTimeUtils.formatRelativeTime((t.subNotice?.createTime ?: 0L) * 1000)

        // A null anywhere in subNotice, noticeMsg or penaltyNotice makes this null. Every use
        // below then falls back to an empty string or to the non-Artwork branch.
        val penaltyNotice = t.subNotice?.noticeMsg?.penaltyNotice
        // avatar
        itemView.findViewById<SimpleDraweeView?>(ProfileResources.Id.avatar)
            ?.setImageURI(penaltyNotice?.triggerUser?.avatarUrl ?: "")
        // The extra icon is cleared so an icon left from an earlier bind is not shown.
        itemView.findViewById<ImageView?>(ProfileResources.Id.extraIcon)?.setImageDrawable(null)
        itemView.findViewById<EmojiTuxTextView?>(ProfileResources.Id.nickname)?.text =
            penaltyNotice?.triggerUser?.nickName ?: ""
        itemView.findViewById<EmojiTuxTextView?>(ProfileResources.Id.nickname)?.requestLayout()

        itemView.findViewById<EmojiTuxTextView?>(ProfileResources.Id.noticeContent)?.text =
            penaltyNotice?.content ?: ""
        itemView.findViewById<EmojiTuxTextView?>(ProfileResources.Id.noticeContent)?.visible()

        itemView.findViewById<LinearLayout?>(ProfileResources.Id.hiddenInfoLayout)?.gone()
        // A null penaltyNotice or penaltyType fails this equality check, so that notice gets the
        // hidden-appeal setup.
        if (penaltyNotice?.penaltyType == PenaltyType.Artwork) {
            itemView.findViewById<LinearLayout?>(ProfileResources.Id.appealLayout)?.visible()
            itemView.findViewById<TuxTextView?>(ProfileResources.Id.appealText)
                ?.setText(itemView.context.getString(ProfileResources.ProfileStringIds.appealLabel))
            val d =
                ContextCompat.getDrawable(itemView.context, ProfileResources.Drawable2.appealIcon)
            itemView.findViewById<TuxTextView?>(ProfileResources.Id.appealText)?.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null)
            // The icon sits left of the label with 2 dp converted to pixels between them.
            itemView.findViewById<TuxTextView?>(ProfileResources.Id.appealText)?.compoundDrawablePadding = DimensionUtils.dpToPx(2)

            itemView.findViewById<SimpleDraweeView?>(ProfileResources.Id.artworkCover)?.setImageURI(penaltyNotice?.coverUrl ?: "")
            itemView.findViewById<SimpleDraweeView?>(ProfileResources.Id.artworkCover)?.visible()
        } else {
            itemView.findViewById<LinearLayout?>(ProfileResources.Id.appealLayout)?.gone()
            // In the non-Artwork case both the appeal button and the cover are hidden, undoing
            // what an Artwork bind may have shown.
            itemView.findViewById<SimpleDraweeView?>(ProfileResources.Id.artworkCover)?.gone()
        }
        itemView.findViewById<LinearLayout?>(ProfileResources.Id.hiddenActionLayout)?.gone()

        // The hint text is hidden in both branches.
        itemView.findViewById<TuxTextView?>(ProfileResources.Id.hiddenHintText)?.gone()

        // This repeats the type check above, so the listeners set next match the visibility chosen
        // there.
        if (penaltyNotice?.penaltyType == PenaltyType.Artwork) {
            // An empty listener replaces any detail-route listener that a non-Artwork bind left on
            // the container, so tapping the body does nothing here.
            itemView.findViewById<RelativeLayout?>(ProfileResources.Id.noticeContainer)?.setDebouncedClickListener { }
            // The appeal tap logs click_appeal from the item bound at click time. It then looks up
            // NoticeInputAbility through the view's provider and passes it the artworkId.
            itemView.findViewById<LinearLayout?>(ProfileResources.Id.appealLayout)?.setDebouncedClickListener {
                CommonEventTracker.trackWithContext("click_appeal", JSONObject(toMap(getCellData()?.subNotice)), context = itemView.context)
                // artworkId comes from this bind's penaltyNotice, captured when the listener was
                // set. The tracked data comes from getCellData() at click time.
                AssemProviderUtils.getAbility(itemView.getProvider(), NoticeInputAbility::class.java, null)?.setTargetId(penaltyNotice?.artworkId)
            }
            // The action container runs the same two steps as the appeal layout, so either area
            // starts the same appeal.
            itemView.findViewById<FrameLayout?>(ProfileResources.Id.actionContainer)?.setDebouncedClickListener {
                CommonEventTracker.trackWithContext("click_appeal", JSONObject(toMap(getCellData()?.subNotice)), context = itemView.context)
                AssemProviderUtils.getAbility(itemView.getProvider(), NoticeInputAbility::class.java, null)?.setTargetId(penaltyNotice?.artworkId)
            }
        } else {
            itemView.findViewById<RelativeLayout?>(ProfileResources.Id.noticeContainer)?.setDebouncedClickListener {
                // The route is opened before the event is tracked. Both use the item view's
                // context.
                EditProfileSchemeModel().routeModel(itemView.context)
                CommonEventTracker.trackWithContext("click_notice_detail", JSONObject(toMap(getCellData()?.subNotice)), context = itemView.context)
            }
            // The empty listeners clear the appeal handlers an Artwork bind may have set, so these
            // areas do nothing for other penalty types.
            itemView.findViewById<LinearLayout?>(ProfileResources.Id.appealLayout)?.setDebouncedClickListener { }
            itemView.findViewById<FrameLayout?>(ProfileResources.Id.actionContainer)?.setDebouncedClickListener { }
        }
        // The icon frame and nickname get empty listeners on every bind, whatever the type.
        itemView.findViewById<FrameLayout?>(ProfileResources.Id.iconFrame)?.setDebouncedClickListener { }
        itemView.findViewById<EmojiTuxTextView?>(ProfileResources.Id.nickname)?.setDebouncedClickListener { }

        // One layout pass follows all the visibility and text changes made in either branch.
        itemView.requestLayout()
    }
}
