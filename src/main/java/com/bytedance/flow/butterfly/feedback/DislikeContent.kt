/*
 * Builds a dislike feedback panel from the cached feedback settings. On construction it inflates a
 * layout, then for each artwork feedback group other than the inner-feed group it adds a title row
 * with an icon, followed by rows of two option tiles. bind should be called before a tile is
 * tapped, because the click handler reads the artworkId, authorId and extraParams that bind
 * stores. Tapping a tile shows a toast, posts a DislikeArtworkEvent, logs a tracking event,
 * submits the feedback on an IO coroutine and finally calls the listener. Content is built only in
 * init, so settings loaded after construction never appear in an existing panel.
 */
package com.bytedance.flow.butterfly.feedback

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import butterfly.api.community.settings.kotlin.FeedArtworkDetail
import butterfly.api.community.settings.kotlin.FeedbackDetail
import butterfly.api.community.settings.kotlin.FeedbackGroup
import butterfly.api.community.settings.kotlin.FeedbackGroupOption
import butterfly.api.community.settings.kotlin.FeedbackGroupType
import butterfly.api.community.settings.kotlin.FeedbackOption
import butterfly.api.community.settings.kotlin.FeedbackType
import butterfly.api.community.settings.kotlin.SubmitFeedbackRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.venus.ShapeLinearLayout
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setViewWidth
import com.bytedance.flow.butterfly.livedatabus.artwork.DislikeArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.toast.ToastBuilder2
import com.bytedance.tux.util.findActivity
import com.facebook.drawee.view.SimpleDraweeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

class DislikeContent(context: Context) : LinearLayout(context) {
    /**
     * Maps view ids to views already found by findChildView, so later lookups of the same id skip
     * findViewById; this class never removes entries.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Called as the last step of every tile click, after the submit coroutine is launched but
     * without waiting for it.
     */
    private var onDislikeListener: (() -> Unit)? = null
    /**
     * Stays null until bind runs; a null id is sent as 0 in the feedback request.
     */
    private var artworkId: Long? = null
    private var authorId: Long? = null
    /**
     * Each click copies this into a new JSONObject through its string form, so the option
     * parameter added for tracking never changes the bound object.
     */
    private var extraParams: JSONObject? = null

    init {
        // attachToRoot is true, so the inflated views become children of this view; this must run
        // before populateContent, which looks up the container among them.
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.dislike_content, this, true)
        populateContent()
    }

    private fun createOptionView(option: FeedbackOption?, group: FeedbackGroup): View {
        // A null option or a blank title yields an invisible placeholder with weight 1, so an odd
        // last option still takes half a row; with 3 options the second row holds option 3 and
        // this placeholder.
        if (option?.title.isNullOrEmpty()) {
            val emptyContainer = View(context)
            emptyContainer.layoutParams = LayoutParams(0, 0).apply {
                weight = 1.0f
            }
            emptyContainer.visibility = View.INVISIBLE
            return emptyContainer
        }
        val container = ShapeLinearLayout(context)
        // Its own height: beside a placeholder a row-filling height gave the row only this margin.
        container.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            // Vertical gap between rows of tiles, since each row container has no margin of its
            // own.
            topMargin = DimensionUtils.dpToPx(12)
            weight = 1.0f
        }
        // Padding of 8dp above and below sets the tile height around the single text line.
        container.setPadding(0, DimensionUtils.dpToPx(8), 0, DimensionUtils.dpToPx(8))
        container.gravity = Gravity.CENTER
        container.modifyAttribute(
            Color.parseColor("#F3F4F6"),
            cornerRadius = DimensionUtils.dpToPx(8),
        )

        val description = TuxTextView(context).apply {
            setTuxFont(1101)
            text = option?.title
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
        }
        container.addView(description)

        container.setDebouncedClickListener {
            // If no activity is found from the context, the toast is skipped and the rest of the
            // click still runs.
            context.findActivity()?.let {
                ToastBuilder2(it)
                    .textRes(ResourceIds.StringIds.dislike_feedback_toast)
                    .show()
            }
            DislikeArtworkEvent(artworkId).postEvent()
            val params = JSONObject(extraParams.toString())
            // If optionType is null, org.json put removes the key instead of storing a value.
            params.put("feedback_option", option?.optionType?.value)
            CommonEventTracker.trackWithContext("click_dislike_feedback",
                params,
                context = context,)
            // The network submit runs off the main thread in a fresh scope, which the view's
            // lifecycle does not cancel.
            CoroutineScope(Dispatchers.IO).launchSafely {
                // The option cannot be null here, because a null option took the placeholder
                // branch and has no click handler.
                option?.let {
                    val request = SubmitFeedbackRequest(FeedbackType.FeedArtworkType,
                        listOf(FeedbackGroupOption(it.optionType)),
                        FeedbackDetail(FeedArtworkDetail(artworkId ?: 0, authorId))
                    )
                    CommunityApiService.submitFeedbackSync(request)
                }
            }
            onDislikeListener?.invoke()
        }
        return container
    }

    private fun populateContent() {
        // Settings that are still null (not loaded yet) produce an empty list, leaving only the
        // inflated layout with no groups.
        val feedByTags = FeedbackConfigManager.settings?.find {
            it.feedbackType == FeedbackType.FeedArtworkType
        }?.groups?.filter {
            it.groupType != FeedbackGroupType.FeedArtworkInnerFeedGroupType
        } ?: emptyList()
        // populate data
        val container = findChildView(ResourceIds.ViewIds.dislike_content_container) as LinearLayout
        // The container is 48dp narrower than the screen, so its tiles split the remaining width
        // by weight.
        container.setViewWidth(ScreenUtils.getScreenWidth(context) - DimensionUtils.dpToPx(48))
        feedByTags.forEachIndexed { index, group ->
            val titleLayout = LinearLayout(context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    leftMargin = DimensionUtils.dpToPx(20)
                    rightMargin = DimensionUtils.dpToPx(20)
                    // The first group sits 16dp from the top; each later group gets 28dp to
                    // separate it from the tiles above.
                    topMargin = DimensionUtils.dpToPx(if (index == 0) 16 else 28)
                }
                gravity = Gravity.CENTER_VERTICAL
            }
            val iconImageView = SimpleDraweeView(context).apply {
                layoutParams =
                    LayoutParams(DimensionUtils.dpToPx(17), DimensionUtils.dpToPx(17))
                setImageURI(group.imgUrl)
            }
            val titleTextView = TuxTextView(context).apply {
                this.setTuxFont(1095)
                this.text = group.title
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    leftMargin = DimensionUtils.dpToPx(4)
                }
            }
            titleLayout.addView(iconImageView)
            titleLayout.addView(titleTextView)
            (findChildView(ResourceIds.ViewIds.dislike_content_container) as LinearLayout).addView(titleLayout)

            // Only even indices start a row holding options i and i+1; 5 options give rows (0,1),
            // (2,3) and (4, placeholder).
            group.options.forEachIndexed { i, option ->
                if (i % 2 == 0) {
                    val optionLayout = LinearLayout(context).apply {
                        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                            leftMargin = DimensionUtils.dpToPx(20)
                            rightMargin = DimensionUtils.dpToPx(20)
                        }
                    }
                    val currentOption = group.options[i]
                    val leftOption = group.options.getOrNull(i + 1)

                    val currentOptionView = createOptionView(currentOption, group)
                    val leftOptionView = createOptionView(leftOption, group).apply {
                        // A 12dp left margin on the second view keeps a gap between the two tiles;
                        // it applies to placeholders too.
                        setMargins(
                            left = DimensionUtils.dpToPx(12),
                        )
                    }

                    optionLayout.addView(currentOptionView)
                    optionLayout.addView(leftOptionView)

                    (findChildView(ResourceIds.ViewIds.dislike_content_container) as LinearLayout).addView(optionLayout)
                }
            }
        }
    }

    /**
     * Returns a cached view or searches with findViewById; a missing id returns null and is not
     * cached, so every later call searches again.
     */
    fun findChildView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    /**
     * Stores the values each click reads; calling it again rebinds the same panel to another
     * artwork.
     */
    fun bind(artworkId: Long?, authorId: Long?, extraParams: JSONObject?) {
        this.artworkId = artworkId
        this.authorId = authorId
        this.extraParams = extraParams
    }

    /**
     * Takes a plain lambda, so it overloads rather than replaces View's listener; it stores the
     * callback run after a tile's dislike handling.
     */
    fun setOnClickListener(listener: () -> Unit) {
        onDislikeListener = listener
    }
}
