/*
 * Shows where a reference image came from: a source label, the uploader's avatar and "@name" row,
 * and a description that includes the formatted upload date. The constructor inflates the layout
 * into this view, and bindReference fills it in, building a different description for each
 * ImageSource branch. For User and all other non-Other sources, the first character of the
 * description carries a FixedWidthSpan as wide as the label plus the user row, so the text starts
 * beside them. For Other, the user row is hidden and the name inside the text becomes a clickable
 * span. The entry view's visibility is set in a posted task after binding.
 */
package com.fenleza.business.prompt.prompt_impl.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.reference.kotlin.ImageSource
import butterfly.api.common.reference.kotlin.ReferenceImage
import butterfly.api.common.user.kotlin.UserInfo
import com.bytedance.bddatefmt.BDDateFormat
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.flow.butterfly.net.LocaleConfig
import com.bytedance.flow.butterfly.profile.IProfileService
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.utils.isSelf
import com.bytedance.flow.butterfly.widget.FixedWidthSpan
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.tux.input.TuxTextView
import com.fenleza.business.prompt.prompt_impl.PromptResources
import com.facebook.drawee.view.SimpleDraweeView

class RefImageInfoContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // attachToRoot is true, so the inflated views become children of this FrameLayout; every
        // later findViewById call on this container depends on that.
        LayoutInflater.from(context).inflate(
            PromptResources.layout.ref_image_info_container,
            this,
            true
        )
    }

    // 首行缩进宽度：来源标签 + 用户区域 + 12dp
    private fun getTargetWidthSpan(): FixedWidthSpan {
        // UNSPECIFIED lets each view report its natural content width. Measuring here means the
        // width reflects the text and avatar just bound, even before any layout pass.
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        findViewById<TuxTextView>(PromptResources.id.ref_img_source)?.measure(
            widthMeasureSpec,
            heightMeasureSpec
        )
        findViewById<LinearLayout>(PromptResources.id.inner_ref_img_user_container)?.measure(
            widthMeasureSpec,
            heightMeasureSpec
        )
        // Example: a 90px label plus a 150px user row plus 12dp (36px at density 3) gives a 276px
        // indent. The !! calls throw if either view is absent from the layout.
        return FixedWidthSpan(
            findViewById<TuxTextView>(PromptResources.id.ref_img_source)!!.measuredWidth + findViewById<LinearLayout>(PromptResources.id.inner_ref_img_user_container)!!.measuredWidth + DimensionUtils.dpToPx(
                12
            )
        )
    }

    fun bindReference(
        refArtwork: Artwork?,
        reference: ReferenceImage?,
        sameRefItemClickable: Boolean?,
        clickRefItem: (() -> Unit)?,
        clickFromUserItem: ((UserInfo?) -> Unit)?
    ) {

        val referenceSource = reference?.imageSource
        // When the uploader is the signed-in user, their info comes from the profile service
        // instead; from is null if that service or its response is missing.
        val from = if (reference?.uploader.isSelf()) {
            ServiceLocator.getService(IProfileService::class)?.getUserInfoResponse()
        } else {
            reference?.uploader
        }

        findViewById<SimpleDraweeView>(PromptResources.id.inner_ref_img_user_avatar)?.loadSmallImage(from?.avatar)
        // A null screenName renders as a bare "@".
        findViewById<TuxTextView>(PromptResources.id.inner_ref_img_user_name)?.text = StringBuilder().apply {
            append("@")
            append(from?.screenName ?: "")
        }.toString()

        findViewById<LinearLayout>(PromptResources.id.inner_ref_img_user_container)?.setMargins(DimensionUtils.dpToPx(10))
        // The !! throws if the layout lacks the user container; the click passes the same from
        // value used for the avatar and name.
        findViewById<LinearLayout>(PromptResources.id.inner_ref_img_user_container)!!.setDebouncedClickListener {
            clickFromUserItem?.invoke(from)
        }
        val dateFormat = BDDateFormat("LL")

        // A missing uploadTime is formatted as 0L rather than skipped.
        val date = dateFormat.format(
            (reference?.uploadTime ?: 0L),
            LocaleConfig.getLocaleInfo()
        )

        when (referenceSource) {
            ImageSource.User -> {
                // 来自本人数据参考
                findViewById<TuxTextView>(PromptResources.id.ref_img_source)?.text =
                    DisplayUtils.appContext.getString(
                        PromptResources.string.ref_img_source_user
                    )

                // The row must be visible and the label text set before getTargetWidthSpan runs,
                // because that method measures their current content.
                findViewById<LinearLayout>(PromptResources.id.inner_ref_img_user_container)?.visible()

                val spanString = SpannableStringBuilder().apply {
                    // This leading space is the anchor character at index 0..1 that receives the
                    // FixedWidthSpan.
                    append(" ")
                    append(
                        DisplayUtils.appContext.getString(
                            PromptResources.string.ref_img_desc_user,
                            date
                        )
                    )
                    append("        ")
                }

                spanString.setSpan(
                    getTargetWidthSpan(),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                findViewById<TuxTextView>(PromptResources.id.ref_img_desc)?.apply {
                    text = spanString
                }
            }

            ImageSource.Other -> {
                // 来自其他数据参考
                findViewById<TuxTextView>(PromptResources.id.ref_img_source)?.text = ""

                // The user row is hidden here, so no indent span is applied; the name appears
                // inside the description text instead.
                findViewById<LinearLayout>(PromptResources.id.inner_ref_img_user_container)?.gone()


                val refInfo = "${"「"}${reference?.refInfo}${"」"}" // 生成参考信息，包装在「」中
                // The trailing space is part of userName, so the clickable range below also covers
                // it.
                val userName = "@${from?.screenName ?: ""} " // 生成用户名部分

                val referenceInfoString = DisplayUtils.appContext.getString(PromptResources.string.ref_img_desc_other, refInfo, userName, date) // 使用字符串资源模板生成完整的参考信息字符串

                val spanString = SpannableStringBuilder(
                    "$referenceInfoString        "
                )

                // The click invokes the same callback, with the same from, as the user row in the
                // other branches.
                val userInfoSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        clickFromUserItem?.invoke(from)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // ClickableSpan underlines by default; this turns that off.
                        ds.isUnderlineText = false
                        // ARGB with alpha 0xA6 (166/255, about 65 percent opaque black).
                        ds.color = Color.parseColor("#A6000000")
                    }
                }
                // indexOf returns the first match, so the span covers whichever occurrence of
                // userName comes first in the formatted template text.
                val spanStartIndex = spanString.indexOf(userName)
                spanString.setSpan(
                    userInfoSpan,
                    spanStartIndex,
                    spanStartIndex + userName.length, // 使用userName的长度来计算结束索引，包含空格
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                findViewById<TuxTextView>(PromptResources.id.ref_img_desc)?.apply {
                    text = spanString
                }
            }

            else -> {
                findViewById<TuxTextView>(PromptResources.id.ref_img_source)?.text =
                    DisplayUtils.appContext.getString(
                        PromptResources.string.ref_img_source_default
                    )

                findViewById<LinearLayout>(PromptResources.id.inner_ref_img_user_container)?.visible()

                val spanString = SpannableStringBuilder().apply {
                    append(" ")
                    append(
                        DisplayUtils.appContext.getString(
                            PromptResources.string.ref_img_desc_default,
                            date
                        )
                    )
                    append("        ")
                }

                spanString.setSpan(
                    getTargetWidthSpan(),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                findViewById<TuxTextView>(PromptResources.id.ref_img_desc)?.apply {
                    text = spanString
                }
            }
        }

        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; it is set
        // after every branch so the Other branch's span responds.
        findViewById<TuxTextView>(PromptResources.id.ref_img_desc)?.movementMethod = LinkMovementMethod.getInstance()


        // Runs later on the view's message queue rather than during bindReference. Each call to
        // bindReference posts another task.
        post {
            updateVisibility(refArtwork, sameRefItemClickable, this)
        }

        // The listener is reattached on every bind, so it always invokes the latest clickRefItem.
        findViewById<TuxTextView>(PromptResources.id.ref_item_entry)?.setDebouncedClickListener {
            clickRefItem?.invoke()
        }
    }

    private fun updateVisibility(
        refArtwork: Artwork?,
        sameRefItemClickable: Boolean?,
        container: RefImageInfoContainer
    ) {
        // The entry is hidden when the artwork's creator is the current user or when
        // sameRefItemClickable is true; a null flag counts as false.
        if (refArtwork?.baseInfo?.creator.isSelf() || sameRefItemClickable == true) {
            container.findViewById<TuxTextView>(PromptResources.id.ref_item_entry)?.gone()
        } else {
            container.findViewById<TuxTextView>(PromptResources.id.ref_item_entry)?.visible()
        }
    }
}
