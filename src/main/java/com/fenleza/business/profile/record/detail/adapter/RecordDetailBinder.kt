/*
 * Binds one record-history header row: it builds a description from the record's effects, shows an
 * avatar reference image and a dress reference image, renders the description as a title that
 * collapses to three lines, and shows a co-creator line for group-photo records. bindItem is the
 * entry point. It fills the reference images, measures the prefix container to indent the title,
 * applies the expand state, binds the co-creator row, and then wires a long press to copy and a
 * tap to toggle. Expand state lives on the item (allowExpandType, isExpanded), not on the view, so
 * it survives recycling. A fresh item starts UNDEFINED and is resolved to YES or NO by a posted
 * line-count check, and later taps flip isExpanded and rebind that position. Views are looked up
 * by id on every bind, and most lookups are force-unwrapped, so the layout must contain those ids.
 */
package com.fenleza.business.profile.record.detail.adapter

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import butterfly.api.aigc.creation.kotlin.RecordType
import butterfly.api.common.effect.kotlin.BizScene
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.effect.kotlin.EffectType
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.record.detail.model.AllowExpandType
import com.fenleza.business.profile.record.detail.model.RecordHistoryExpandData
import com.fenleza.resource.ResourceStrings
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.creation.extension.buildReferenceImageMap
import com.bytedance.flow.butterfly.creation.extension.getAssociationReferenceImage
import com.bytedance.flow.butterfly.creation.extension.getDressingReferenceImageFromEffects
import com.bytedance.flow.butterfly.creation.extension.getGroupPhotoImage
import com.bytedance.flow.butterfly.creation.extension.getGroupPhotoReferenceImage
import com.bytedance.flow.butterfly.creation.extension.getPortraitImageFromEffects
import com.bytedance.flow.butterfly.creation.extension.isGroupPhotoEffects
import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.richtext.creators.formatNickname
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.isRefDegree
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.utils.getSmallImageUrl
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster

/**
 * Holds no fields of its own. All per-row state is read from and written to the bound
 * RecordHistoryExpandData.
 */
class RecordDetailBinder : LayoutViewBinder<RecordHistoryExpandData>() {

    override fun getLayoutResId2(): Int = ProfileResources.Layout2.item_record_detail_header

    /**
     * Ignores taps while allowExpandType is still UNDEFINED, so a tap that arrives before the
     * posted line-count check cannot flip the state. For NO it still flips isExpanded, but
     * bindExpandButton ignores isExpanded in that case. notifyItemChanged makes the adapter call
     * bindItem again, which applies the new maxLines and button visibility.
     */
    private fun toggleExpanded(data: RecordHistoryExpandData, position: Int) {
        if (data.allowExpandType != AllowExpandType.UNDEFINED) {
            data.isExpanded = !data.isExpanded
            requireAdapter().notifyItemChanged(position)
        }
    }

    /**
     * Copies the header title's current text, trimmed of surrounding whitespace, with an empty
     * clip label, and then shows a success toast. Returning true consumes the long press, so
     * Android does not also deliver a click that would toggle expansion.
     */
    @SuppressLint("NewApi")
    private fun copyTitleToClipboard(holder: KotlinViewHolder,v: View): Boolean {
        val clipboard =
            holder.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip =
            ClipData.newPlainText("", holder.containerView.findViewById<TuxTextView>(ProfileResources.Id.header_title)!!.text.trim())
        clipboard?.setPrimaryClip(clip)
        TuxToaster.show(holder.context.getString(ProfileResources.ProfileStringIds.copy_success))
        return true // 返回true表示已经处理了长按事件
    }

    /**
     * Fills two independent slots. The avatar slot shows one image chosen by priority, and the
     * dress slot shows the dressing reference. Each slot's divider depends on whether content
     * follows it below.
     */
    private fun bindReferenceImages(
        holder: KotlinViewHolder,
        effects: List<EffectRef>?,
        descText: String
    ) {
        val referenceImage = effects?.getPortraitImageFromEffects()
        val portraitRef = effects?.getDressingReferenceImageFromEffects()
        // These two extensions are called on the possibly-null list without a safe call, so they
        // accept a null receiver themselves.
        val referenceImageList = effects.getAssociationReferenceImage()
        val groupPhotoReferenceImage = effects.buildReferenceImageMap().getGroupPhotoReferenceImage()
        // Priority is portrait image, then association reference, then group-photo reference. For
        // example, effects holding both a portrait image and a group-photo reference display the
        // portrait image.
        val selectedRef = referenceImage ?: referenceImageList ?: groupPhotoReferenceImage
        if (selectedRef != null) {
            holder.containerView.findViewById<FrameLayout>(ProfileResources.Id.history_avatar_refer_image_container)!!.visible()
            holder.containerView.findViewById<TuxTextView>(ProfileResources.Id.history_avatar_refer_image_text)!!.visible()
            // The label checks groupPhotoReferenceImage before the selected image. In the example
            // above, the portrait image is shown under a group-photo label.
            val refName = if (groupPhotoReferenceImage != null) {
                val groupPhotoEffect = effects?.find { it.type == EffectType.GroupPhoto }
                // The item counts as multi-character when either the effect's own scene or its
                // root scene is GroupPhoto_WithOther.
                val isMultiCharacter = groupPhotoEffect?.bizScene == BizScene.GroupPhoto_WithOther || groupPhotoEffect?.rootBizScene == BizScene.GroupPhoto_WithOther
                if (isMultiCharacter) {
                    ResourceStrings.getString(ProfileResources.ProfileStringIds.group_photo_with_other_label)
                } else {
                    ResourceStrings.getString(ProfileResources.ProfileStringIds.refer_image_label)
                }
            } else if (!referenceImage.isRefDegree() && referenceImageList == null) {
                ResourceStrings.getString(ProfileResources.ProfileStringIds.portrait_refer_image_label)
            } else {
                ResourceStrings.getString(ProfileResources.ProfileStringIds.refer_image_label)
            }
            holder.containerView.findViewById<TuxTextView>(ProfileResources.Id.history_avatar_refer_image_text)!!.text = refName
            val simpleDraweeView =
                holder.containerView.findViewById<SimpleDraweeView>(ProfileResources.Id.history_avatar_refer_image)!!
            simpleDraweeView.loadSmallImage(selectedRef.image)
            // 描述词非空或存在服装参考图时才显示头像参考图底部分割线
            if (descText.isNotBlank() || portraitRef != null) {
                holder.containerView.findViewById<View>(ProfileResources.Id.history_avatar_refer_image_divider)!!.visible()
            } else {
                holder.containerView.findViewById<View>(ProfileResources.Id.history_avatar_refer_image_divider)!!.gone()
            }
        } else {
            // Hides image, label and divider together so a recycled view does not keep the
            // previous row's avatar.
            holder.containerView.findViewById<FrameLayout>(ProfileResources.Id.history_avatar_refer_image_container)!!.gone()
            holder.containerView.findViewById<TuxTextView>(ProfileResources.Id.history_avatar_refer_image_text)!!.gone()
            holder.containerView.findViewById<View>(ProfileResources.Id.history_avatar_refer_image_divider)!!.gone()
        }

        // Decided independently of the avatar slot, so a row can show the dress image alone.
        if (portraitRef != null) {
            holder.containerView.findViewById<FrameLayout>(ProfileResources.Id.history_dress_refer_image_container)!!.visible()
            holder.containerView.findViewById<TuxTextView>(ProfileResources.Id.history_dress_refer_image_text)!!.visible()
            holder.containerView.findViewById<SimpleDraweeView>(ProfileResources.Id.history_dress_refer_image)!!
                .setImageURI(portraitRef.image.getSmallImageUrl())
            if (descText.isNotBlank()) { // 只有描述词存在时才显示服装参考图底部分割线
                holder.containerView.findViewById<View>(ProfileResources.Id.history_dress_refer_image_divider)!!.visible()
            } else {
                holder.containerView.findViewById<View>(ProfileResources.Id.history_dress_refer_image_divider)!!.gone()
            }
        } else {
            holder.containerView.findViewById<FrameLayout>(ProfileResources.Id.history_dress_refer_image_container)!!.gone()
            holder.containerView.findViewById<TuxTextView>(ProfileResources.Id.history_dress_refer_image_text)!!.gone()
            holder.containerView.findViewById<View>(ProfileResources.Id.history_dress_refer_image_divider)!!.gone()
        }
    }

    /**
     * Both specs are UNSPECIFIED, so this returns the prefix container's natural width regardless
     * of the parent's bounds. If the container is missing, the safe-call measure is skipped but
     * the force-unwrap on the next line throws.
     */
    private fun measureContainerWidth(holder: KotlinViewHolder): Int {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        holder.containerView.findViewById<LinearLayout>(ProfileResources.Id.header_prefix_container)?.measure(widthSpec, heightSpec)
        return holder.containerView.findViewById<LinearLayout>(ProfileResources.Id.header_prefix_container)!!.measuredWidth
    }

    /**
     * Handles three cases. UNDEFINED waits for layout, because lineCount is only meaningful once
     * the title has been laid out. YES+collapsed shows three lines with the expand button.
     * YES+expanded removes the line limit, adds a 24dp bottom margin and shows dismiss. NO hides
     * both buttons.
     */
    private fun bindExpandButton(holder: KotlinViewHolder, item: RecordHistoryExpandData) {
        if (item.allowExpandType == AllowExpandType.UNDEFINED) {
            // post runs after the pending layout pass, so updateExpandAfterLayout sees the real
            // line count of the text set in bindItem.
            holder.containerView.findViewById<TuxTextView>(ProfileResources.Id.header_title)!!.post {
                updateExpandAfterLayout(holder, item)
            }
        } else {
            if (item.allowExpandType == AllowExpandType.YES) {
                if (!item.isExpanded) {
                    holder.containerView.findViewById<TuxTextView>(ProfileResources.Id.header_title)!!.maxLines = 3
                    holder.containerView.findViewById<TuxTextView>(ProfileResources.Id.header_title)!!
                        .setMargins(bottom = DimensionUtils.dpToPx(0))
                    holder.containerView.findViewById<FrameLayout>(ProfileResources.Id.dismiss_btn)!!.gone()
                    holder.containerView.findViewById<FrameLayout>(ProfileResources.Id.expand_btn)!!.visible()
                    // Returns early so the expand button stays visible instead of being made
                    // invisible below.
                    return
                } else {
                    holder.containerView.findViewById<TuxTextView>(ProfileResources.Id.header_title)!!.maxLines = Int.MAX_VALUE
                    holder.containerView.findViewById<TuxTextView>(ProfileResources.Id.header_title)!!
                        .setMargins(bottom = DimensionUtils.dpToPx(24))
                    holder.containerView.findViewById<FrameLayout>(ProfileResources.Id.dismiss_btn)!!.visible()
                }
            } else {
                holder.containerView.findViewById<TuxTextView>(ProfileResources.Id.header_title)!!
                    .setMargins(bottom = DimensionUtils.dpToPx(0))
                holder.containerView.findViewById<FrameLayout>(ProfileResources.Id.dismiss_btn)!!.gone()
            }
            // Shared by the expanded-YES and NO cases. invisible rather than gone keeps the
            // button's space, so the row height stays stable.
            holder.containerView.findViewById<FrameLayout>(ProfileResources.Id.expand_btn)!!.invisible()
        }
    }

    /**
     * Shows the co-creator row only for group-photo records that have at least one co-creator
     * other than the signed-in user. A null list, or one holding only that user, hides the row.
     */
    private fun bindCoCreators(holder: KotlinViewHolder, item: RecordHistoryExpandData) {
        val record = item.relatedRecord
        if (record?.recordType == RecordType.GroupPhoto) {
            holder.containerView.findViewById<LinearLayout>(ProfileResources.Id.co_creator_container)?.visible()
            // 取第一个不是当前登录用户的共创者
            val coCreator = record.coCreators?.firstOrNull { it.userId != AccountManager.getUserId() }
            if (coCreator != null) {
                val name = coCreator.formatNickname()
                val nameDesc = ProcessContext.getAppContext().getString(
                    ProfileResources.ProfileStringIds.group_photo_co_creator_desc, name)
                // indexOf returns the first occurrence, so if the formatted sentence also contains
                // the name text earlier, that earlier span is the one made bold.
                val startIndex = nameDesc.indexOf(name)
                val spannableString = SpannableString(nameDesc)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.containerView.findViewById<TuxTextView>(ProfileResources.Id.co_creator_text)?.text = spannableString
                // The listener is replaced on every bind, so the tap always routes to the home
                // page of the co-creator chosen for this item.
                holder.containerView.findViewById<LinearLayout>(ProfileResources.Id.co_creator_container)?.setDebouncedClickListener {
                    UserHomePageSchemeModel(coCreator.userId.toString()).routeModel(holder.context)
                }
            } else {
                holder.containerView.findViewById<LinearLayout>(ProfileResources.Id.co_creator_container)?.gone()
            }
        } else {
            holder.containerView.findViewById<LinearLayout>(ProfileResources.Id.co_creator_container)?.gone()
        }
    }

    /**
     * Resolves an UNDEFINED item once and stores the result on it, so later binds take the direct
     * YES/NO path in bindExpandButton. For example, 5 lines gives YES, collapsed to 3 with the
     * expand button; 2 lines gives NO with maxLines 2 and the button invisible.
     */
    private fun updateExpandAfterLayout(holder: KotlinViewHolder, item: RecordHistoryExpandData) {
        val lineCount = holder.containerView.findViewById<TuxTextView>(ProfileResources.Id.header_title)!!.lineCount
        if (lineCount > 3) {
            item.allowExpandType = AllowExpandType.YES
            holder.containerView.findViewById<TuxTextView>(ProfileResources.Id.header_title)!!
                .setMargins(bottom = DimensionUtils.dpToPx(0))
            holder.containerView.findViewById<FrameLayout>(ProfileResources.Id.dismiss_btn)!!.gone()
            holder.containerView.findViewById<FrameLayout>(ProfileResources.Id.expand_btn)!!.visible()
            holder.containerView.findViewById<TuxTextView>(ProfileResources.Id.header_title)!!.maxLines = 3
        } else {
            item.allowExpandType = AllowExpandType.NO
            holder.containerView.findViewById<TuxTextView>(ProfileResources.Id.header_title)!!.maxLines = lineCount
            holder.containerView.findViewById<TuxTextView>(ProfileResources.Id.header_title)!!
                .setMargins(bottom = DimensionUtils.dpToPx(0))
            holder.containerView.findViewById<FrameLayout>(ProfileResources.Id.dismiss_btn)!!.gone()
            holder.containerView.findViewById<FrameLayout>(ProfileResources.Id.expand_btn)!!.invisible()
        }
    }

    /**
     * Builds the title text before binding anything that depends on it. Reference-image dividers
     * need descText, and the expand check needs the title text in place.
     */
    override fun bindItem(holder: KotlinViewHolder, item: RecordHistoryExpandData) {
        val record = item.relatedRecord
        // If the effect summary is empty, a group-photo record without a group-photo image falls
        // back to a default description. Any other case becomes an empty string, which hides the
        // dividers that depend on blank text.
        val desc = EffectPromptUtils.buildEffectSummary(record?.effects).takeIf { it.isNotEmpty() } ?: run {
            if (record?.effects.isGroupPhotoEffects()) {
                val groupPhotoImage = record?.effects.getGroupPhotoImage()
                if (groupPhotoImage == null) {
                    ResourceStrings.getString(ProfileResources.ProfileStringIds.group_photo_default_desc)
                } else {
                    ""
                }
            } else {
                ""
            }
        }
        val descText = desc.toString()
        bindReferenceImages(holder, record?.effects, descText)

        // Measured after bindReferenceImages has updated the avatar and dress views, since the
        // returned width becomes the title's first-line indent.
        val containerWidth = measureContainerWidth(holder)
        val spannableString = SpannableString(descText)
        // LeadingMarginSpan.Standard(first, rest) indents only a paragraph's first line. Covering
        // the text up to the first newline limits the indent to the first paragraph. For "A\nB"
        // with a width of 120px, "A" starts 120px in and "B" starts at 0. Without a newline, the
        // whole text is one paragraph, and only its first line is indented.
        val newlineIndex = descText.indexOf("\n")
        if (newlineIndex != -1) {
            spannableString.setSpan(
                LeadingMarginSpan.Standard(containerWidth, 0),
                0,
                newlineIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            spannableString.setSpan(
                LeadingMarginSpan.Standard(containerWidth, 0),
                0,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        holder.containerView.findViewById<TuxTextView>(ProfileResources.Id.header_title)!!.text = spannableString
        // Reset on every bind because a recycled view may still carry an expanded row's unlimited
        // maxLines. bindExpandButton then overrides this for the expanded and UNDEFINED-resolved
        // cases, while NO rows keep 3.
        holder.containerView.findViewById<TuxTextView>(ProfileResources.Id.header_title)!!.maxLines = 3

        bindExpandButton(holder, item)

        bindCoCreators(holder, item)

        // The listener is set on every bind so it captures this holder. It reads the title text at
        // the moment of the long press.
        holder.containerView.findViewById<LinearLayout>(ProfileResources.Id.header_container)!!
            .setOnLongClickListener { copyTitleToClipboard(holder, it) }

        // bindingAdapterPosition is read at tap time rather than at bind time, so the position
        // stays current if rows above were inserted or removed after binding.
        holder.containerView.findViewById<LinearLayout>(ProfileResources.Id.header_container)!!.setDebouncedClickListener {
            toggleExpanded(item, holder.bindingAdapterPosition)
        }

        // Requests a fresh layout pass so the margin, maxLines and visibility changes made above
        // are measured together.
        holder.containerView.requestLayout()
    }

    companion object
}
