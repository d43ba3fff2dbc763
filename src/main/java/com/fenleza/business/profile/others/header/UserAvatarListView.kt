/*
 * Draws a row of circular avatars that overlap each other horizontally inside one FrameLayout. The
 * constructor reads the avatar size and overlap from XML attributes. setAvatarList clears the old
 * children and builds one framed avatar per image through createAvatarLayout, placing each one at
 * its own start margin. Children are added from last to first, so the first image ends up on top.
 */
package com.fenleza.business.profile.others.header

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.business.profile.R
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

class UserAvatarListView : FrameLayout{

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    private var avatarSize = 0
    private var avatarOverlap = 0

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Falls back to a 16dp size and a 5dp overlap when the attributes are absent; the typed array
     * is recycled once both are read.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.UserAvatarListView)
        avatarSize = typedArray.getDimension(
            R.styleable.UserAvatarListView_avatarSize,
            DimensionUtils.dpToPxFloat(16)
        ).toInt()
        avatarOverlap = typedArray.getDimension(
            R.styleable.UserAvatarListView_avatarOverlap,
            DimensionUtils.dpToPxFloat(5)
        ).toInt()
        typedArray.recycle()
    }

    /**
     * Builds a frame with the list background and a circular, center-cropped image view inset
     * 1.5dp on every side, which shows the default avatar until the image loads.
     */
    private fun createAvatarLayout(image: Image): FrameLayout {
        val layout = FrameLayout(context).apply {
            setBackgroundResource(R.drawable.bg_profile_relation_desc_avatar_list)
        }
        val relationAvatar = SimpleDraweeView(context).apply {
            val roundingParams = RoundingParams
                .fromCornersRadius(0f)
                .setRoundAsCircle(true)
            hierarchy = GenericDraweeHierarchyBuilder(context.resources).setRoundingParams(roundingParams)
                .setPlaceholderImage(R.drawable.ic_default_avatar)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build()
        }

        relationAvatar.loadSmallImage(image, "profile_relation_desc_avatar")

        val params = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ).apply {
            val margin = DimensionUtils.dpToPx(1.5)
            setMargins(margin,margin,margin,margin)
            gravity = Gravity.CENTER
        }

        layout.addView(relationAvatar,params)

        return layout
    }

    fun setAvatarList(data:List<Image>) {
        // The loop goes from the last index down, so index 0 is added last; FrameLayout draws
        // later children above earlier ones, so the first avatar covers the rest. An empty list
        // just leaves the view cleared.
        removeAllViews()

        (data.size - 1 downTo 0).forEach {i->
            val view = createAvatarLayout(data[i])
            val layoutParams = LayoutParams(avatarSize,avatarSize)
            // Each step moves right by size minus overlap: with the 16dp and 5dp defaults, index 2
            // starts at 2*16 - 2*5 = 22dp, while index 0 keeps no margin.
            if (i != 0) {
                // Each avatar overlaps the previous one by avatarOverlap
                layoutParams.marginStart = avatarSize * i - avatarOverlap * i
            }
            addView(view,layoutParams)
        }
    }
}
