/*
 * Shows the "creating" stage of the AI self-show screen as a FrameLayout that reports
 * AISelfShowState.CREATING. The layout is inflated and the image row is configured once during
 * construction. After that, each update call refreshes the view from a HomeV2Response: the
 * remaining-minutes figure, the title and subtitle, a row of up to six sample images, and a
 * notification-permission prompt. The adapter's items and the shouldExposeGuide flag are the only
 * state kept between updates, and both decide whether an update repeats earlier work.
 */
package com.fenleza.business.home.creation.ai_self_show.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.aigc.digital_avatar.kotlin.TaskStatus
import butterfly.api.aigc.home.kotlin.HomeV2Response
import com.fenleza.business.home.R
import com.fenleza.business.home.creation.ai_self_show.binder.SelfShowImageBinder
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.permission.NotificationPermissionUtils
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.utils.getFirstResourceImage
import com.bytedance.flow.butterfly.utils.getSmallImageUrl
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.widget.recyclerView.FixedLinearLayoutManager
import com.bytedance.tux.font.FontCache
import com.bytedance.flow.butterfly.extensions.setPaddings
import org.json.JSONObject

class AiSelfShowCreatingView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): FrameLayout(context, attrs, defStyleAttr),AISelfShowView3{
    /**
     * Only String items are registered, so the adapter's list is expected to hold image URL
     * strings.
     */
    private val adapter = MultiTypeAdapter().apply {
        register(String::class.java, SelfShowImageBinder()) // 将 ImageBinder 注册到 MultiTypeAdapter
    }
    init {
        LayoutInflater.from(context).inflate(
            R.layout.view_ai_self_show_creating, this, true)
        setupViews()
    }

    private fun setupViews() {

        // The top inset is a fixed 44dp plus the status bar height, so the bar sits below the
        // system status bar.
        findViewById<FrameLayout>(R.id.top_bar_container)?.setPaddings(top = DimensionUtils.dpToPx(44)+ScreenUtils.statusBarHeight)

        findViewById<RecyclerView>(R.id.sample_image_list)?.apply {
            // Scrolling is refused in both directions, so the row only shows the items that fit
            // and never moves under a drag.
            layoutManager = object : FixedLinearLayoutManager(context, HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean = false

                override fun canScrollVertically(): Boolean = false
            }
        }
        findViewById<RecyclerView>(R.id.sample_image_list)?.adapter = adapter
        findViewById<RecyclerView>(R.id.sample_image_list)?.isNestedScrollingEnabled = false
    }

    override fun update(resp: HomeV2Response?) {
        val timeRemaining = resp?.creatingAvatar?.timeRemaining
        val minutesText = if (timeRemaining == null || timeRemaining <= 0L) {
            "--"
        } else {
            // timeRemaining is in milliseconds, so 150000 gives "2". Anything under a full minute,
            // such as 30000, shows "1" rather than "0". A null or non-positive value shows "--" instead.
            val minutes = timeRemaining / 60000
            if (minutes == 0L) "1" else minutes.toString()
        }
        val titleView = findViewById<BFTextView>(R.id.remaining_minutes_text)
        titleView?.text = minutesText

        findViewById<BFTextView>(R.id.remaining_minutes_text)?.typeface=FontCache.loadTypeface("font/TikTokSansDisplay-BlackOblique.otf")

        // This uses the same null-or-non-positive test as the minutes text, so "--" always appears
        // together with the no-time-left title and subtitle.
        if((resp?.creatingAvatar?.timeRemaining?:0L)<=0L){
            findViewById<BFTextView>(R.id.creating_title)?.text = context.getString(R.string.creating_title_no_time_left)
            findViewById<BFTextView>(R.id.creating_subtitle)?.text = context.getString(R.string.creating_subtitle_no_time_left)
        }else{
            // Any status other than Waiting, including a null status when time remains, falls
            // through to the in-progress strings.
            when (resp?.creatingAvatar?.taskStatus) {
                TaskStatus.Waiting -> {
                    findViewById<BFTextView>(R.id.creating_title)?.text = context.getString(R.string.creating_title_waiting)
                    findViewById<BFTextView>(R.id.creating_subtitle)?.text = context.getString(R.string.creating_subtitle_waiting)
                }
                else -> {
                    findViewById<BFTextView>(R.id.creating_title)?.text = context.getString(R.string.creating_title_in_progress)
                    findViewById<BFTextView>(R.id.creating_subtitle)?.text = context.getString(R.string.creating_subtitle_in_progress)
                }
            }
        }


        // Artworks with no small image URL are dropped before the cap is applied, so eight
        // artworks with two missing images still yield six URLs.
        val sampleUrlList = resp?.artworks?.mapNotNull {
            it.getFirstResourceImage()?.getSmallImageUrl()
        }?.take(6) ?: emptyList()
        // The items are replaced only when the adapter is empty or a position shared by both lists
        // now holds a different URL. Because zip stops at the shorter list, a list that only grew
        // or shrank, such as [a,b] becoming [a,b,c], keeps the old items.
        if (adapter.items.zip(sampleUrlList).any { it.first is String && it.first != it.second } || adapter.items.isEmpty()) {
            adapter.setItems(sampleUrlList)
            adapter.notifyDataSetChanged()
        }

        // 处理通知栏权限
        findViewById<BFTextView>(R.id.open_notification_button)?.let {
            // The permission is checked on every update, so a later update after the user grants
            // it in settings hides the button.
            if(NotificationPermissionUtils.areNotificationsEnabled(context)){
                it.gone()
            }else{
                it.visible()
                it.setScaleOnTouch()
                // Each click logs the click event, opens the system notification settings, then
                // logs the guide-open event with the same three fields used by the exposure event.
                it.setDebouncedClickListener {
                    CommonEventTracker.trackWithContext("click_open_notification", context = context)
                    NotificationPermissionUtils.openNotificationSettings(context)
                    JSONObject().apply {
                        put("display_type",3)
                        put("trigger_type",1)
                        put("guide_type",1)
                    }.let {
                        CommonEventTracker.trackWithContext("click_noti_guide_open",it,context = context)
                    }
                }
            }
        }
        // The exposure event is sent on the first update only, whether or not the button is shown.
        if(shouldExposeGuide) {
            shouldExposeGuide = false
            JSONObject().apply {
                put("display_type",3)
                put("trigger_type",1)
                put("guide_type",1)
            }.let {
                CommonEventTracker.trackWithContext("expose_noti_guide",it,context = context)
            }
        }
    }

    /**
     * Starts true and is cleared by the first update, so each view instance reports the guide
     * exposure once.
     */
    private var shouldExposeGuide: Boolean = true

    override val state: AISelfShowState get() = AISelfShowState.CREATING
}
