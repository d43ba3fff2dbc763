/*
 * Binds a group-photo invitation notice into the shared notice row layout. bindCell always sets
 * the relative time first, then either resets the row through clearInviteViews when the invite
 * payload is missing, or fills avatar, name, content and an accept button whose label and colour
 * follow the accepted flag. Taps on the button or the row track "click_notice_detail" and open the
 * invitation dialog through the view model, while taps on the avatar or name open the trigger
 * user's home page and track "click_profile". Rows are reused, so each bind sets visibility and
 * click listeners again rather than relying on what an earlier bind left.
 */
package com.fenleza.business.profile.notice.cell

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.profile.R
import com.fenleza.business.profile.notice.NoticeDataMapper
import com.fenleza.business.profile.notice.data.NoticeCommonViewModel
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.bytedance.ext_power_list.assemViewModel
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.expandTouchArea
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.input.view.EmojiTuxTextView
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.util.dpToPx
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject
import java.util.HashMap
import kotlin.math.roundToInt

/**
 * @description: 群相册邀请通知
 */
class NoticeGroupPhotoInvitedCell : PowerCell<NoticeTabSecondaryItem>() {
    /**
     * Used only inside the click handlers, to open the invitation dialog for the bound sub-notice.
     */
    private val viewModel by assemViewModel(NoticeCommonViewModel::class)

    override fun getLayoutId(): Int {
        return R.layout.item_notice_common
    }

    override fun bindCell(t: NoticeTabSecondaryItem) {
        super.bindCell(t)


        itemView.findViewById<BFTextView>(R.id.notice_time)?.apply {
            // createTime is in seconds and the formatter takes milliseconds, so 60 becomes 60000;
            // a missing time formats as 0 ms.
            this.text = DateTimeUtils.formatRelativeTime((t.subNotice?.createTime ?: 0) * 1000L)
        }

        // Without the invite payload, binding stops here. The time is already set, and the views
        // below are cleared of whatever an earlier bind left.
        val groupPhotoInvitedNotice = t.subNotice?.noticeMsg?.groupPhotoInvitedNotice ?: run {
            clearInviteViews()
            return
        }


        val userIcon = itemView.findViewById<SimpleDraweeView>(R.id.user_icon)
        // A missing avatar URL falls back to an empty string instead of passing null.
        userIcon?.setImageURI(groupPhotoInvitedNotice.triggerUser?.avatarUrl ?: "")


        val userIconBorder = itemView.findViewById<ImageView>(R.id.user_icon_border)
        userIconBorder?.setImageResource(R.drawable.bg_user_icon_border)


        val userName = itemView.findViewById<EmojiTuxTextView>(R.id.user_name)
        userName?.text = groupPhotoInvitedNotice.triggerUser?.nickName ?: ""


        itemView.findViewById<EmojiTuxTextView>(R.id.user_name)?.requestLayout()


        val contentInfo = itemView.findViewById<EmojiTuxTextView>(R.id.content_info)
        contentInfo?.text = groupPhotoInvitedNotice.content ?: ""

        // Hide the parts of the shared notice layout that this notice type doesn't use
        itemView.findViewById<LinearLayout>(R.id.info_layout)?.gone()


        itemView.findViewById<LinearLayout>(R.id.action_layout)?.gone()


        itemView.findViewById<LinearLayout>(R.id.extra_layout)?.gone()


        itemView.findViewById<SimpleDraweeView>(R.id.notice_image)?.gone()


        // Shown again explicitly because clearInviteViews hides this button when an earlier bind
        // on this reused view had no payload.
        itemView.findViewById<TuxTextView>(R.id.action_button)?.visible()

        // Enlarges the tap target by 4 dp, converted to pixels and rounded to a whole number.
        itemView.findViewById<TuxTextView>(R.id.action_button)?.expandTouchArea(4.dpToPx().roundToInt())

        // accepted is nullable, so both false and null show the accept label.
        if (groupPhotoInvitedNotice.accepted == true) {

            itemView.findViewById<TuxTextView>(R.id.action_button)?.text = ResourceStrings.getString2(R.string.notice_invite_accepted)
            // Same RGB as the pending label but with a partial alpha, so the accepted state draws
            // dimmed.
            itemView.findViewById<TuxTextView>(R.id.action_button)?.setTextColor(Color.parseColor("#7A10161A"))
        } else {

            itemView.findViewById<TuxTextView>(R.id.action_button)?.text = ResourceStrings.getString2(R.string.notice_invite_accept)
            itemView.findViewById<TuxTextView>(R.id.action_button)?.setTextColor(Color.parseColor("#10161A"))
        }



        // Tracking fields come from the cell's current data rather than from t, and are shared by
        // every click handler below.
        val baseParams = NoticeDataMapper.toMap(getCellData()?.subNotice ?: null)

        // "tab" is added before putAll, so a "tab" key inside baseParams overwrites it.
        val params = HashMap<String, Any?>().apply {
            put("tab", t.tab)
            putAll(baseParams)
        }


        // Tapping the button and tapping the row do the same thing: track the click, then open
        // the invitation.
        itemView.findViewById<TuxTextView>(R.id.action_button)?.setDebouncedClickListener {
            // A new JSONObject is built from params on each click, so the shared map itself is
            // never modified.
            CommonEventTracker
                .trackWithContext("click_notice_detail", JSONObject(params), context = itemView.context)
            t.subNotice?.let { viewModel.openInvitationDialog(it) }
        }


        itemView.findViewById<FrameLayout>(R.id.user_icon_container)?.setDebouncedClickListener {
            // Without a user id the route is built with "0".
            UserHomePageSchemeModel(
                groupPhotoInvitedNotice.triggerUser?.userId?.toString()
                    ?: "0"
            ).routeModel(itemView.context)
            CommonEventTracker.apply {
                // profile_scene and target_user_id are added only to this click's copy, not to
                // params.
                trackWithContext("click_profile", JSONObject(params).apply {
                    put("profile_scene", "notice")
                    put("target_user_id", groupPhotoInvitedNotice.triggerUser?.userId)
                }, context = itemView.context)
            }
        }
        // Same routing and tracking as the avatar container, so both targets behave identically.
        itemView.findViewById<EmojiTuxTextView>(R.id.user_name)?.setDebouncedClickListener {
            UserHomePageSchemeModel(
                groupPhotoInvitedNotice.triggerUser?.userId?.toString()
                    ?: "0"
            ).routeModel(itemView.context)
            CommonEventTracker.apply {
                trackWithContext("click_profile", JSONObject(params).apply {
                    put("profile_scene", "notice")
                    put("target_user_id", groupPhotoInvitedNotice.triggerUser?.userId)
                }, context = itemView.context)
            }
        }



        // Row tap duplicates the action button: the same event name, the same params and the same
        // dialog.
        itemView.findViewById<RelativeLayout>(R.id.notice_root)?.setDebouncedClickListener {
            CommonEventTracker
                .trackWithContext("click_notice_detail", JSONObject(params), context = itemView.context)
            t.subNotice?.let { viewModel.openInvitationDialog(it) }
        }


        itemView.requestLayout()
    }

    /**
     * Resets what a previous bind may have set on this reused view: the avatar, name and content
     * are emptied and the button is hidden. The info, action, extra and image sections are left as
     * they were.
     */
    private fun clearInviteViews() {
        itemView.findViewById<SimpleDraweeView>(R.id.user_icon)?.setImageURI("")
        itemView.findViewById<EmojiTuxTextView>(R.id.user_name)?.text = ""
        itemView.findViewById<EmojiTuxTextView>(R.id.content_info)?.text = ""
        itemView.findViewById<TuxTextView>(R.id.action_button)?.gone()
        // Listeners on all four clickable views are removed, so a row with no payload can't open
        // an earlier notice's invitation or profile.
        listOf(R.id.action_button, R.id.user_icon_container, R.id.user_name, R.id.notice_root).forEach {
            itemView.findViewById<View>(it)?.setOnClickListener(null)
        }
    }
}
