/*
 * Lays out one avatar entry as a square grid cell and decides what a tap on it does. bindItem
 * sizes the cell, then styles the cover image and its mask overlay in one of two ways, chosen by
 * whether the avatar status is Success. It then loads a cover URL, applies the mask drawable and
 * installs a click listener. A tap on a Success item shows a toast. A tap on any other item opens
 * DigitalAvatarManageDetailDialog, which gets the view reference and callback held by this binder.
 * Both branches set every style property, so a recycled holder carries nothing over from the item
 * it showed before.
 */
package com.fenleza.business.profile.digitalavatar.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.profile.R
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.image.ImageLoader
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.tux.toast.ToastBuilder2
import com.bytedance.tux.util.findActivity
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import java.lang.ref.WeakReference

/**
 * The binder never reads animTargetView or calls animEndBlock itself. Each detail dialog it opens
 * receives both of them as they are.
 */
class DigitalAvatarViewBinder(
    private val animTargetView: WeakReference<SimpleDraweeView>,
    private val animEndBlock: (Long) -> Unit,
) : LayoutViewBinder<DigitalAvatarManageItemData>() {

    override
    /**
     * bindItem looks up cover_img, cover_img_mask and cover_container in this layout with !!, so a
     * layout without any of those ids throws a NullPointerException on bind.
     */
    fun getLayoutResId2(): Int = R.layout.item_digital_avatar_manage

    override
    fun bindItem(holder: KotlinViewHolder, item: DigitalAvatarManageItemData) {
        // Three square cells per row: screen width minus side paddings and gaps.
        val width =
            (ScreenUtils.getSystemScreenWidth() - DimensionUtils.dpToPx(13) * 2 - DimensionUtils.dpToPx(
                4
            ) * 2) / 3
        // Example: on a 1080px-wide screen at density 3, 13dp is 39px and 4dp is 12px, so (1080 -
        // 78 - 24) / 3 = 326px for both sides. Integer division drops any remainder.
        val height = width
        holder.containerView.setViewSize(width, height)
        // The Success branch hardcodes 6dp, so margin only takes effect in the else branch, where
        // it is always 3.
        val margin = if (item.avatar.avatarUserStatus == DigitalAvatarUserStatus.Success) 6 else 3
        // Success items get a 6dp inset, the success background drawable and 12dp corners. All
        // other statuses get a 3dp inset, a white background and 15dp corners.
        if (item.avatar.avatarUserStatus == DigitalAvatarUserStatus.Success) {
            holder.containerView?.findViewById<SimpleDraweeView>(R.id.cover_img)!!.apply {
                setMargins(
                    DimensionUtils.dpToPx(6),
                    DimensionUtils.dpToPx(6),
                    DimensionUtils.dpToPx(6),
                    DimensionUtils.dpToPx(6)
                )
            }
            holder.containerView?.findViewById<FrameLayout>(R.id.cover_container)!!.background =
                holder.context.getDrawable(R.drawable.bg_digital_avatar_success)
            holder.containerView?.findViewById<SimpleDraweeView>(R.id.cover_img)!!.run {
                // The right-hand side is evaluated before the assignment, so fadeDuration is read
                // from the old hierarchy and carried into the new one.
                hierarchy = GenericDraweeHierarchyBuilder(holder.context.resources)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
                    .setRoundingParams(
                        RoundingParams().apply {
                            setCornersRadii(
                                DisplayUtils.dpToPxFloat(12),
                                DisplayUtils.dpToPxFloat(12),
                                DisplayUtils.dpToPxFloat(12),
                                DisplayUtils.dpToPxFloat(12)
                            )
                        }
                    )
                    .setFadeDuration(this.hierarchy.fadeDuration)
                    .build()
            }
            // apply returns the same mask view, so the following run block rebuilds the hierarchy
            // of that view. Inside run, hierarchy refers to the mask's current hierarchy.
            holder.containerView?.findViewById<SimpleDraweeView>(R.id.cover_img_mask)!!.apply {
                setMargins(
                    DimensionUtils.dpToPx(6),
                    DimensionUtils.dpToPx(6),
                    DimensionUtils.dpToPx(6),
                    DimensionUtils.dpToPx(6)
                )
            }.run {
                hierarchy = GenericDraweeHierarchyBuilder(holder.context.resources)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
                    .setRoundingParams(
                        RoundingParams().apply {
                            setCornersRadii(
                                DisplayUtils.dpToPxFloat(12),
                                DisplayUtils.dpToPxFloat(12),
                                DisplayUtils.dpToPxFloat(12),
                                DisplayUtils.dpToPxFloat(12)
                            )
                        }
                    )
                    .setFadeDuration(hierarchy.fadeDuration)
                    .build()
            }
        } else {
            holder.containerView?.findViewById<SimpleDraweeView>(R.id.cover_img)!!.apply {
                setMargins(
                    DimensionUtils.dpToPx(margin),
                    DimensionUtils.dpToPx(margin),
                    DimensionUtils.dpToPx(margin),
                    DimensionUtils.dpToPx(margin)
                )
            }
            // The plain white background replaces any success drawable that this holder got from
            // an earlier bind.
            holder.containerView?.findViewById<FrameLayout>(R.id.cover_container)!!.background =
                ColorDrawable(Color.WHITE)
            holder.containerView?.findViewById<SimpleDraweeView>(R.id.cover_img)!!.run {
                hierarchy = GenericDraweeHierarchyBuilder(holder.context.resources)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
                    .setRoundingParams(
                        RoundingParams().apply {
                            setCornersRadii(
                                DisplayUtils.dpToPxFloat(15),
                                DisplayUtils.dpToPxFloat(15),
                                DisplayUtils.dpToPxFloat(15),
                                DisplayUtils.dpToPxFloat(15)
                            )
                        }
                    )
                    .setFadeDuration(this.hierarchy.fadeDuration)
                    .build()
            }
            holder.containerView?.findViewById<SimpleDraweeView>(R.id.cover_img_mask)!!.apply {
                setMargins(
                    DimensionUtils.dpToPx(margin),
                    DimensionUtils.dpToPx(margin),
                    DimensionUtils.dpToPx(margin),
                    DimensionUtils.dpToPx(margin)
                )
            }.run {
                // This matches the cover_img hierarchy above, so the mask's rounding lines up with
                // the image's rounding at 15dp.
                hierarchy = GenericDraweeHierarchyBuilder(holder.context.resources)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
                    .setRoundingParams(
                        RoundingParams().apply {
                            setCornersRadii(
                                DisplayUtils.dpToPxFloat(15),
                                DisplayUtils.dpToPxFloat(15),
                                DisplayUtils.dpToPxFloat(15),
                                DisplayUtils.dpToPxFloat(15)
                            )
                        }
                    )
                    .setFadeDuration(hierarchy.fadeDuration)
                    .build()
            }

        }

        // If the avatar image is null, or all four of its URLs are null, no load is started.
        val coverImage = item.avatar.avatar
        // The hierarchies are rebuilt on every bind, so the cover is loaded every time. The first
        // non-null URL is used, smallest size first.
        (coverImage?.smallUrl ?: coverImage?.middleUrl ?: coverImage?.largeUrl ?: coverImage?.imageUrl)
            ?.let {
                // Unlike the other lookups in this method, this one is not forced with !!, so a
                // null view is passed to ImageLoader as it is.
                ImageLoader.loadUrl(holder.containerView?.findViewById<SimpleDraweeView>(R.id.cover_img), it)
            }
        // The mask drawable is set on every bind, after the hierarchy is rebuilt.
        holder.context.resources.getDrawable(R.drawable.digital_avatar_cover_mask).let { drawable ->
            holder.containerView?.findViewById<SimpleDraweeView>(R.id.cover_img_mask)!!.hierarchy
                .setPlaceholderImage(
                    drawable,
                    holder.containerView?.findViewById<SimpleDraweeView>(R.id.cover_img_mask)!!.hierarchy
                        .actualImageScaleType
                )
        }
        // The listener captures the item, and it is set again on every bind. A recycled cell
        // therefore acts on the item it shows now.
        holder.containerView.setDebouncedClickListener {
            if (item.avatar.avatarUserStatus == DigitalAvatarUserStatus.Success) {
                // findActivity resolves the holder's context to an Activity. If none is found, the
                // toast is skipped and the tap has no effect.
                val activity = holder.context.findActivity()
                activity?.let {
                    ToastBuilder2(activity).setText(ResourceStrings.getString(R.string.digital_avatar_success_toast)).show()
                }
            } else {
                // This branch uses a plain cast instead of findActivity. If the holder's context
                // is not itself a FragmentActivity, no dialog is shown.
                val activity = (holder.context as? FragmentActivity)
                activity?.supportFragmentManager?.let { fragmentManager ->
                    DigitalAvatarManageDetailDialog()
                        .apply {
                            // The dialog receives the weak reference, so this binder does not keep
                            // the target view alive through the dialog.
                            avatarViewRef = animTargetView
                            onAvatarSelected = animEndBlock
                            avatar = item.avatar
                            // item.oldAvatarId goes to the dialog as fromAvatarId. The dialog is
                            // then shown under the fixed tag DigitalAvatarManageAdapter.
                            fromAvatarId = item.oldAvatarId
                        }
                        .show(fragmentManager, "DigitalAvatarManageAdapter")
                }
            }
        }
    }

}
