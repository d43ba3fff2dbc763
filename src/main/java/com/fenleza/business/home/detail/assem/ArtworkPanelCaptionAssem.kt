/*
 * Shows an artwork's first topic and its caption as one styled text line, or an edit entry, or
 * nothing at all. The block renders once in onViewCreated and again each time the view model's
 * artwork changes. refreshCaption picks a path by whether the current user made the artwork and
 * whether it has a topic or caption. showTopicCaption and showImageOnlyLayout each show one of the
 * caption text and the edit layout and hide the other. Taps open topic detail or the publish page,
 * and each is reported with hierarchyData.
 */
package com.fenleza.business.home.detail.assem

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import butterfly.api.common.artwork.kotlin.Artwork

import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.detail.ArtworkPanelState
import com.fenleza.business.home.detail.ArtworkPanelViewModel
import com.fenleza.business.home.detail.tracking.ArtworkEventTracker
import com.fenleza.business.home.detail.view.TopicTagSpan
import com.fenleza.fly.roma.PublishActivitySchemaModel
import com.fenleza.fly.roma.TopicDetailModel
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.view.UISlotAssem
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.route2.routeModelWithOptions
import com.bytedance.flow.butterfly.richtext.span.DescTopicSpan
import com.bytedance.flow.butterfly.service.TemplateDialogParams
import com.bytedance.flow.butterfly.utils.isCreatedByCurrentUser
import com.bytedance.tux.input.TuxTextView

/**
 * 描述区域：话题 + 描述文本，点击编辑描述可跳转到编辑页。
 */
public class ArtworkPanelCaptionAssem : UISlotAssem() {

    /**
     * Resolved lazily from another assem under this key, and read only when a click is reported.
     */
    private val hierarchyData: TemplateDialogParams by DeferredValue(
        false,
        lazyFromAssemNoProvider(
            TemplateDialogParams::class.java,
            "ArtworkPanelFragmentInteractionAssemV1HierarchyData",
        ),
    )
    /**
     * Fragment-scoped and keyed by class name, so every assem in the same fragment that uses this
     * key shares one instance and its state.
     */
    private val viewModel: ArtworkPanelViewModel by run {
        val viewModelClass = ArtworkPanelViewModel::class
        assemViewModelInternal(
            viewModelClass,
            AssemVMScope.FragmentScope,
            { "assem_" + viewModelClass.java.name },
            { this },
            null,
        )
    }

    /**
     * Read again from the current state on each access, so it may be null and may differ between
     * calls.
     */
    private val artwork: Artwork?
        get() = viewModel.state.artwork

    override fun layoutId(): Int = HomeResources.LayoutIds.artworkPanelCaption

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Fills the view from the current state at once; the subscription below handles later
        // artwork changes.
        refreshCaption()
        viewModel.selectSubscribe(ArtworkPanelState::artwork) {
            refreshCaption()
        }
    }

    /** 根据是否为自己的作品，显示不同布局 */
    private fun refreshCaption() {
        // The artwork's owner decides whether an empty artwork gets an edit entry or is hidden.
        if (artwork.isCreatedByCurrentUser) {
            bindTopicLayout()
        } else {
            bindFallbackLayout()
        }
    }

    /** 自己的作品：有话题或描述时显示文本，否则显示编辑入口 */
    private fun bindTopicLayout() {
        if (artwork.hasTopicOrCaption()) {
            showTopicCaption()
        } else {
            showImageOnlyLayout()
        }
    }

    /** 非自己的作品：有话题或描述时显示文本，否则隐藏 */
    private fun bindFallbackLayout() {
        if (artwork.hasTopicOrCaption()) {
            showTopicCaption()
        } else {
            // Another user's artwork with neither topic nor caption hides the whole block and
            // gives no edit entry.
            containerView.gone()
        }
    }

    /** 显示话题 + 描述文本 */
    private fun showTopicCaption() {
        containerView.visible()
        val topic = artwork?.extraInfo?.topics?.firstOrNull()
        val topicTitleText = topic?.title.orEmpty()
        // The six spaces sit before the title and fall inside the TopicTagSpan range. For title
        // "Art", topicText is 9 chars long.
        val spaceText = "      "
        val topicText = spaceText + topicTitleText

        var captionText = artwork?.baseInfo?.caption.orEmpty()
        // The two-space separator is added only after a topic, so a caption with no topic starts
        // at index 0.
        val space = if (topicTitleText.isNotEmpty()) "  " else ""
        captionText = space + captionText
        val spanable = SpannableStringBuilder()
        if (topicTitleText.isNotEmpty()) {
            spanable.append(topicText)
        }
        spanable.append(captionText)

        if (topicTitleText.isNotEmpty()) {
            val topicSpan = TopicTagSpan(topicTitleText, DescTopicSpan.TopicStyle.Weak)
            spanable.setSpan(
                topicSpan,
                0,
                topicText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The click range runs 2 chars past the topic to take in the separator. For title
            // "Art" the tag covers 0..9 and the click covers 0..11. The end is always in range,
            // because captionText holds at least those 2 spaces whenever a title exists.
            spanable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openTopicDetail()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Keeps the topic text without the default link underline.
                    ds.isUnderlineText = false
                }
            }, 0, topicText.length + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // The ClickableSpan gets taps only with a movement method, so this is set only when a
            // topic span exists.
            containerView?.findViewById<TuxTextView>(HomeResources.ViewIds.captionText)
                ?.movementMethod = LinkMovementMethod.getInstance()
        }
        containerView?.findViewById<TuxTextView>(HomeResources.ViewIds.captionText)
            ?.text = spanable

        containerView?.findViewById<TuxTextView>(HomeResources.ViewIds.captionText)?.let {
            it.visible()
        }
        // Hides the edit entry so that it and the caption text never show together.
        containerView?.findViewById<ConstraintLayout>(HomeResources.ViewIds.editCaptionLayout)?.let {
            it.gone()
        }
    }

    /** 无话题也无描述：显示编辑入口 */
    private fun showImageOnlyLayout() {
        containerView.visible()
        containerView?.findViewById<ConstraintLayout>(HomeResources.ViewIds.editCaptionLayout)?.let {
            it.visible()
        }
        containerView?.findViewById<ImageView>(HomeResources.ViewIds.editCaptionImage)?.let {
            // The debounced listener limits rapid repeat taps on the edit image.
            it.setDebouncedClickListener {
                openPublishPage()
            }
        }

        containerView?.findViewById<TuxTextView>(HomeResources.ViewIds.captionText)?.let {
            it.gone()
        }
    }

    /** 跳转至作品编辑页 */
    private fun openPublishPage() {
        // Without a host context nothing is reported and no page opens.
        val context = hostContext() ?: return
        ArtworkEventTracker.reportCaptionEditClick(
            context,
            hierarchyData,
            artwork,
            "1",
        )
        PublishActivitySchemaModel(
            enterType = PublishActivitySchemaModel.EnterType.ArtworkDetail,
            artwork = artwork,
        ).routeModelWithOptions(
            context = context,
        )
    }

    /** 打开话题详情 */
    private fun openTopicDetail() {
        val context = hostContext()
        // The click is reported and topic detail opens only when no login dialog was shown.
        val shown = LoginInterceptor.showLoginDialog(context)
        if (!shown) {
            ArtworkEventTracker.reportTopicClick(context, hierarchyData, artwork)
            val topic = artwork?.extraInfo?.topics?.firstOrNull()
            TopicDetailModel.openTopicDetail(
                topic = topic,
                context = context
            )
        }
    }

    /**
     * Returns true whenever the topics list is non-empty, even if the first topic's title is
     * empty; otherwise it depends on a non-empty caption.
     */
    private fun Artwork?.hasTopicOrCaption(): Boolean {
        if (this?.extraInfo?.topics?.isNotEmpty() == true) return true
        val caption = this?.baseInfo?.caption
        return !caption.isNullOrEmpty()
    }

    public companion object {
    }
}
