/*
 * Contract for filling a FlexboxLayout with share-channel views for an activity, with or without a
 * ShareEntity. addChannelCallBack receives the root layout and a LinearLayout.
 */
package com.fenleza.business.home.share

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import com.google.android.flexbox.FlexboxLayout

interface ShareChannelInitializer {
    fun initShareChannel(
        activity: Activity,
        root: FlexboxLayout,
        shareEntity: ShareEntity,
        showLabel: Boolean = false,
        channelClickListener: ((View) -> Unit)?,
        isFullScreen: Boolean = false,
        onlyCopyAndDownData: Boolean = false,
        systemFlag: Boolean = false,
        channelList: List<WrapShareChannelType>? = null,
        addChannelCallBack: (FlexboxLayout, LinearLayout) -> Unit
    )

    /**
     * Same parameters minus the ShareEntity. channelClickListener is nullable but has no default,
     * so callers must pass it, even as null.
     */
    fun initShareChannelWithOutEntity(
        activity: Activity,
        root: FlexboxLayout,
        showLabel: Boolean = false,
        channelClickListener: ((View) -> Unit)?,
        isFullScreen: Boolean = false,
        onlyCopyAndDownData: Boolean = false,
        systemFlag: Boolean = false,
        channelList: List<WrapShareChannelType>? = null,
        addChannelCallBack: (FlexboxLayout, LinearLayout) -> Unit
    )
}
