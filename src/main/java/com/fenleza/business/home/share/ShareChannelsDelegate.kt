/*
 * Builds a row of share-channel icons inside a FlexboxLayout and opens share panels through the
 * share SDK for a chosen channel. The two init methods pick a channel list, drop channels by flag,
 * and turn each into a ShareChannelInfo. addShareIconView builds one icon view per installed app
 * and hands it to the caller's invoker to be placed. The share methods each set a strategy and
 * content type per channel, attach a listener that logs and forwards non-null results, and show a
 * SharePanelConfig panel. shareToChannel needs shareEntity and prefers activityRef, both of which
 * are set by initShareChannel or setShareEntity, so one of those must run first.
 */
package com.fenleza.business.home.share

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.font.BFFont
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.ug.sdk.share.ShareResultDispatcher
import com.bytedance.ug.sdk.share.api.callback.ShareActionListener
import com.bytedance.ug.sdk.share.api.entity.ShareContent
import com.bytedance.ug.sdk.share.api.entity.ShareContentType
import com.bytedance.ug.sdk.share.api.entity.ShareResult
import com.bytedance.ug.sdk.share.api.entity.ShareStrategy
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType
import com.bytedance.ug.sdk.share.api.panel.config.SharePanelConfig
import com.google.android.flexbox.FlexboxLayout
import com.ss.android.agilelogger.ALog
import java.lang.ref.WeakReference

/**
 * Holds state between building the icons and the later share calls, so one instance should serve
 * both the icon row and its clicks.
 */
class ShareChannelsDelegate : HomeShareEntry {


    /**
     * Set by initShareChannel or setShareEntity and written in place by the long shareToChannel,
     * so the short overload later reads back the title, content and image URL from the last share.
     */
    private var shareEntity: ShareEntity? = null
    /**
     * Kept weak so that holding this delegate does not keep a finished activity alive;
     * shareToChannel may find it cleared.
     */
    private var activityRef: WeakReference<Activity>? = null


    /**
     * Creates the icon-plus-label view for one channel but never adds it to flexboxLayout itself;
     * placement is left wholly to shareIconLayoutInvoker.
     */
    private fun addShareIconView(
        channelInfo: ShareChannelInfo,
        isDark: Boolean,
        shareAvailable: Boolean,
        flexboxLayout: FlexboxLayout,
        onShareIconClickCallback: ((View) -> Unit)?,
        shareIconLayoutInvoker: (FlexboxLayout, LinearLayout) -> Unit
    ) {
        // An uninstalled app gets no view at all and the invoker is not called, so the row only
        // lists installed channels.
        if (!channelInfo.isAppInstalled) return
        val shareIconView = LinearLayout(flexboxLayout.context).apply {
            orientation = LinearLayout.VERTICAL
            // The channel type is stored as the tag so the click callback, which gets only the
            // view, can tell which channel was tapped.
            tag = channelInfo.channelType
            gravity = Gravity.CENTER_HORIZONTAL
            addView(
                ImageView(flexboxLayout.context).apply {
                    // drawableRes comes from the ShareChannelInfo, which createChannelInfo already
                    // built for the dark or light style.
                    setImageResource(channelInfo.drawableRes)
                },
                ViewGroup.LayoutParams(
                    DimensionUtils.dpToPx(60),
                    DimensionUtils.dpToPx(60)
                )
            )

            addView(
                BFTextView(flexboxLayout.context).apply {
                    setBFParams(
                        12,
                        500,
                        BFFont.AnchorLanguage.CHINESE.value
                    )
                    // Dark style wins over availability: isDark true gives the first colour even
                    // when shareAvailable is false; with isDark false and shareAvailable false the
                    // faint colour is used, otherwise black.
                    setTextColor(
                        Color.parseColor(
                            if (isDark) "#BFFFFFFF" else
                                if (!shareAvailable) "#3310161A"
                                else "#000000"
                        )
                    )
                    text = channelInfo.appName
                },
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The 6dp top margin sets the label apart from the 60dp icon above it.
                    setMargins(
                        0,
                        DimensionUtils.dpToPx(6),
                        0,
                        0
                    )
                }
            )

            // The invoker runs inside apply, once the icon and label are added but before the
            // click listener is set; if it does not add the view, the icon is never shown.
            shareIconLayoutInvoker.invoke(flexboxLayout, this)
        }

        shareIconView.setOnClickListener {
            // A null callback makes the icon clickable but without effect; otherwise the callback
            // gets the icon view itself, whose tag holds the channel type.
            onShareIconClickCallback?.invoke(shareIconView)
        }
    }

    /**
     * @param flexboxLayout  layout contains share icons
     * @param entity  content to share, kept for later shares
     * @param allowDownload  whether the download channel is shown
     * @param isDark  create share icons for different style
     * @param allowGroupPhoto  whether the group photo channel is shown
     * @param shareAvailable  whether the group photo channel is enabled
     * @param channelTypeList  channels to show, the default channels when null
     * @param shareIconLayoutInvoker  adds each created share icon to the layout
     */
    override fun initShareChannel(
        activity: Activity,
        flexboxLayout: FlexboxLayout,
        entity: ShareEntity,
        allowDownload: Boolean,
        onShareIconClickCallback: ((View) -> Unit)?,
        isDark: Boolean,
        allowGroupPhoto: Boolean,
        shareAvailable: Boolean,
        channelTypeList: List<WrapShareChannelType>?,
        shareIconLayoutInvoker: (FlexboxLayout, LinearLayout) -> Unit
    ) {
        if (flexboxLayout == null) {
            return
        }

        // Kept for shareToChannel, which opens its panel on this activity when it is still alive.
        activityRef = WeakReference(activity)

        // Clears the old icons first, so calling this again rebuilds the row instead of adding
        // duplicates.
        flexboxLayout.removeAllViews()
        // Stored before any icon exists, so a click that leads to shareToChannel already finds the
        // entity.
        this.shareEntity = entity

        // Copied into a new mutable list so the removals below change neither the caller's list
        // nor the shared companion list; remove drops only the first match.
        val channelList = channelTypeList?.toMutableList() ?: channels.toMutableList()
        if (!allowDownload) {
            channelList.remove(WrapShareChannelType.DOWNLOAD)
        }

        if (!allowGroupPhoto) {
            channelList.remove(WrapShareChannelType.GROUP_PHOTO)
        }

        // Only GROUP_PHOTO takes shareAvailable, all others are treated as available; for example
        // allowGroupPhoto true with shareAvailable false still shows the group photo icon, but
        // with the faint label in light style.
        channelList.map {
            it.createChannelInfo(
                isDark,
                if (it == WrapShareChannelType.GROUP_PHOTO) shareAvailable else true
            )
        }.forEach { channelInfo ->
            addShareIconView(
                channelInfo,
                isDark,
                channelInfo.channelType != WrapShareChannelType.GROUP_PHOTO ||
                        shareAvailable,
                flexboxLayout,
                onShareIconClickCallback,
                shareIconLayoutInvoker,
            )
        }
    }

    /**
     * Same build steps as initShareChannel, but shareEntity is left as it was, so shareToChannel
     * uses whatever entity was set earlier or later by setShareEntity.
     */
    override fun initShareChannelWithOutEntity(
        activity: Activity,
        flexboxLayout: FlexboxLayout,
        allowDownload: Boolean,
        onShareIconClickCallback: ((View) -> Unit)?,
        isDark: Boolean,
        allowGroupPhoto: Boolean,
        shareAvailable: Boolean,
        channelTypeList: List<WrapShareChannelType>?,
        shareIconLayoutInvoker: (FlexboxLayout, LinearLayout) -> Unit
    ) {
        if (flexboxLayout == null) {
            return
        }
        activityRef = WeakReference(activity)
        flexboxLayout.removeAllViews()

        val channelList = channelTypeList?.toMutableList() ?: channels.toMutableList()
        if (!allowDownload) {
            channelList.remove(WrapShareChannelType.DOWNLOAD)
        }

        if (!allowGroupPhoto) {
            channelList.remove(WrapShareChannelType.GROUP_PHOTO)
        }

        channelList.map {
            it.createChannelInfo(
                isDark,
                if (it == WrapShareChannelType.GROUP_PHOTO) shareAvailable else true
            )
        }.forEach { channelInfo ->
            addShareIconView(
                channelInfo,
                isDark,
                channelInfo.channelType != WrapShareChannelType.GROUP_PHOTO ||
                        shareAvailable,
                flexboxLayout,
                onShareIconClickCallback,
                shareIconLayoutInvoker
            )
        }
    }

    /**
     * Replaces the entity that shareToChannel reads and writes; needed after
     * initShareChannelWithOutEntity, or shareToChannel returns without sharing.
     */
    fun setShareEntity(entity: ShareEntity) {
        shareEntity = entity
    }

    /**
     * Shares a link without touching shareEntity or activityRef; the given activity goes straight
     * to the panel builder, even when null.
     */
    fun shareLink(
        shareType: WrapShareChannelType,
        activity: Activity?,
        title: String,
        content: String,
        targetUrl: String,
        imageUrl: String,
        callback: (code: ShareResult) -> Unit
    ) {
        val shareContentBuilder = ShareContent.ShareContentBuilder()

        // DOUYIN shares as an image, DOUYIN_IM as ALL, and WX, WX_TIMELINE and COPY_LINK as H5;
        // any other channel, such as FACEBOOK, is sent to the SYSTEM channel with
        // SHARE_WITH_COMPONENT.
        when (shareType.innerType) {
            ShareChannelType.DOUYIN -> shareContentBuilder
                .setStrategy(ShareStrategy.NORMAL)
                .setChannel(ShareChannelType.DOUYIN)
                .setContentType(ShareContentType.IMAGE)
            ShareChannelType.DOUYIN_IM -> shareContentBuilder
                .setStrategy(ShareStrategy.NORMAL)
                .setChannel(ShareChannelType.DOUYIN_IM)
                .setContentType(ShareContentType.ALL)
            ShareChannelType.WX -> shareContentBuilder
                .setStrategy(ShareStrategy.NORMAL)
                .setChannel(ShareChannelType.WX)
                .setContentType(ShareContentType.H5)
            ShareChannelType.WX_TIMELINE -> shareContentBuilder
                .setStrategy(ShareStrategy.NORMAL)
                .setChannel(ShareChannelType.WX_TIMELINE)
                .setContentType(ShareContentType.H5)
            ShareChannelType.COPY_LINK -> shareContentBuilder
                .setStrategy(ShareStrategy.NORMAL)
                .setChannel(ShareChannelType.COPY_LINK)
                .setContentType(ShareContentType.H5)
            else -> shareContentBuilder
                .setStrategy(ShareStrategy.SHARE_WITH_COMPONENT)
                .setChannel(ShareChannelType.SYSTEM)
                .setContentType(ShareContentType.H5)
        }
        // Fields are filled as the code pairs them: targetUrl as panel description, title as panel
        // title, content as summary and imageUrl through setTitle.
        shareContentBuilder
            .setPanelDesc(targetUrl)
            .setPanelTitle(title)
            .setSummary(content)
            .setTitle(imageUrl)
            .setShareListener(object : ShareActionListener.Adapter() {
                override fun onShareResult(result: ShareResult?) {
                    // A null result is dropped before logging, so the callback only ever receives
                    // non-null results.
                    if (result == null) return
                    super.onShareResult(result)
                    ALog.i(
                        "XSpaceVariants",
                        ShareChannelType.getShareItemTypeName(
                            result.channel
                        ) + "回调了, code：" + result.errorCode + " msg: " + result.shareStatus + result.message
                    )
                    callback.invoke(result)
                }
            })
        val shareContent = shareContentBuilder.build()
        val sharePanel =
            SharePanelConfig.Builder(activity).setShareContent(shareContent).setShowTitle(true)
                .setShowCancel(false).build()
        // The panel is shown by the SDK; the result arrives later through the listener above, not
        // as a return value.
        ShareResultDispatcher.showPanel(sharePanel)
    }

    /**
     * Shares a bitmap as an image, with the bitmap set as the thumbnail; it does not use
     * shareEntity.
     */
    fun shareBitmap(
        shareType: WrapShareChannelType,
        bitmap: Bitmap,
        activity: Activity?,
        callback: (code: ShareResult) -> Unit
    ) {
        // With no activity the method returns at once, no panel appears and the callback is never
        // called.
        activity ?: return
        val shareContentBuilder = ShareContent.ShareContentBuilder()
        // Unlike shareLink, the channel stays the given innerType even in the fallback case; only
        // the strategy changes.
        shareContentBuilder.setChannel(shareType.innerType)

        when (shareType.innerType) {
            ShareChannelType.DOUYIN, ShareChannelType.DOUYIN_IM,
            ShareChannelType.WX,
            ShareChannelType.WX_TIMELINE,
            ShareChannelType.COPY_LINK -> shareContentBuilder
                .setStrategy(ShareStrategy.NORMAL)
            else -> shareContentBuilder
                .setStrategy(ShareStrategy.SHARE_WITH_COMPONENT)
        }

        // The content type is IMAGE for every channel, whatever branch chose the strategy.
        shareContentBuilder.setContentType(ShareContentType.IMAGE)

        shareContentBuilder
            .setThumbnail(bitmap)
            .setShareListener(object : ShareActionListener.Adapter() {
                override fun onShareResult(result: ShareResult?) {
                    if (result == null) return
                    super.onShareResult(result)
                    ALog.i(
                        "XSpaceVariants",
                        ShareChannelType.getShareItemTypeName(
                            result.channel
                        ) + "回调了, code：" + result.errorCode + " msg: " + result.shareStatus + result.message
                    )
                    callback.invoke(result)
                }
            })

        val shareContent = shareContentBuilder.build()

        val sharePanel =
            SharePanelConfig.Builder(activity).setShareContent(shareContent).setShowTitle(true)
                .setShowCancel(false).build()
        ShareResultDispatcher.showPanel(sharePanel)
    }

    /**
     * Needs shareEntity; it overwrites four of its fields with the arguments, then builds content
     * per channel and opens the panel on the stored or top activity.
     */
    override fun shareToChannel(
        shareType: WrapShareChannelType,
        title: String,
        content: String,
        targetUrl: String,
        imageUrl: String,
        videoUrl: String,
        callback: (ShareResult?) -> Unit
    ) {
        val shareData = shareEntity ?: return //never share nothing
        // Writing into the stored entity lets the three-argument overload reuse these values
        // later; videoUrl is not written here.
        shareData.targetUrl = targetUrl
        shareData.title = title
        shareData.content = content
        shareData.imageUrl = imageUrl
        val shareContentBuilder = ShareContent.ShareContentBuilder()
        shareContentBuilder.setChannel(shareType.innerType)
        when (shareType.innerType) {
            // DOUYIN, INSTAGRAM and TIKTOK pick VIDEO when videoUrl is non-empty and IMAGE
            // otherwise; for example TIKTOK with an empty videoUrl shares as an image.
            ShareChannelType.DOUYIN -> when {
                videoUrl.isNotEmpty() -> {
                    shareContentBuilder
                        .setStrategy(ShareStrategy.NORMAL)
                        .setContentType(ShareContentType.VIDEO)
                }
                else -> {
                    shareContentBuilder
                        .setStrategy(ShareStrategy.NORMAL)
                        .setContentType(ShareContentType.IMAGE)
                }
            }
            ShareChannelType.DOUYIN_IM -> shareContentBuilder
                .setStrategy(ShareStrategy.NORMAL)
                .setContentType(ShareContentType.ALL)
            // These six channels all share as H5 with the NORMAL strategy.
            ShareChannelType.WX,
            ShareChannelType.WX_TIMELINE, ShareChannelType.COPY_LINK,
            ShareChannelType.FACEBOOK, ShareChannelType.WHATSAPP, ShareChannelType.LINE -> shareContentBuilder
                .setStrategy(ShareStrategy.NORMAL)
                .setContentType(ShareContentType.H5)
            ShareChannelType.INSTAGRAM -> when {
                videoUrl.isNotEmpty() -> {
                    shareContentBuilder
                        .setStrategy(ShareStrategy.NORMAL)
                        .setContentType(ShareContentType.VIDEO)
                }
                else -> {
                    shareContentBuilder
                        .setStrategy(ShareStrategy.NORMAL)
                        .setContentType(ShareContentType.IMAGE)
                }
            }
            ShareChannelType.TIKTOK -> when {
                videoUrl.isNotEmpty() -> {
                    shareContentBuilder
                        .setStrategy(ShareStrategy.NORMAL)
                        .setContentType(ShareContentType.VIDEO)
                }
                else -> {
                    shareContentBuilder
                        .setStrategy(ShareStrategy.NORMAL)
                        .setContentType(ShareContentType.IMAGE)
                }
            }
            else -> {
                // The fallback replaces the channel set from innerType above with SYSTEM, so
                // unlisted channels go through the system share.
                shareContentBuilder
                    .setStrategy(ShareStrategy.SHARE_WITH_COMPONENT)
                    .setChannel(com.bytedance.ug.sdk.share.api.panel.ShareChannelType.SYSTEM)
                    .setContentType(ShareContentType.H5)
            }
        }
        // videoUrl is passed as content in every branch, including when it is empty and an image
        // type was chosen.
        shareContentBuilder
            .setPanelDesc(shareData.targetUrl)
            .setPanelTitle(shareData.title)
            .setSummary(shareData.content)
            .setTitle(shareData.imageUrl)
            .setContent(videoUrl)
            .setShareListener(object : ShareActionListener.Adapter() {
                override fun onShareResult(result: ShareResult?) {
                    if (result == null) return
                    super.onShareResult(result)
                    ALog.i(
                        "XSpaceVariants",
                        ShareChannelType.getShareItemTypeName(
                            result.channel
                        ) + "回调了, code：" + result.errorCode + " msg: " + result.shareStatus + result.message
                    )
                    callback.invoke(result)
                }
            })

        // The content is built before the activity is looked up; if neither the stored nor a top
        // activity exists, nothing is shown and the callback is never called.
        val shareContent = shareContentBuilder.build()

        // fall back to the top activity when the stored one is gone
        val activity = activityRef?.get() ?: ActivityStack.getTopActivity() ?: return
        val sharePanel =
            SharePanelConfig.Builder(activity).setShareContent(shareContent).setShowTitle(true)
                .setShowCancel(false).build()
        ShareResultDispatcher.showPanel(sharePanel)
    }

    /**
     * Fills the missing arguments from the stored entity, using empty strings when it or a field
     * is null, then delegates; with no entity the long overload returns straight away.
     */
    override fun shareToChannel(
        shareType: WrapShareChannelType,
        targetUrl: String,
        callback: (ShareResult?) -> Unit
    ) {
        val shareData = shareEntity
        val title = shareData?.title ?: ""
        val content = shareData?.content ?: ""
        val imageUrl = shareData?.imageUrl ?: ""
        // An empty videoUrl here makes DOUYIN, INSTAGRAM and TIKTOK fall back to IMAGE in the long
        // overload.
        val videoUrl = shareData?.videoUrl ?: ""

        shareToChannel(shareType, title, content, targetUrl, imageUrl, videoUrl, callback)
    }

    /**
     * Uses createChannelInfo with its default arguments and reports only whether the app is
     * installed, the same test addShareIconView uses to skip a channel.
     */
    fun isChannelAvailable(channelType: WrapShareChannelType): Boolean =
        channelType.createChannelInfo().isAppInstalled

    /**
     * Asks createChannelInfo for the given style and returns just its icon resource, the same one
     * a channel icon would show.
     */
    fun getIconResId(type: WrapShareChannelType, isDark: Boolean): Int =
        type.createChannelInfo(isDark).drawableRes

    /**
     * Holds the default channel lists, whose order is the order the icons are built in.
     */
    companion object {
        /**
         * Default list when the app is not oversea, ending with SYSTEM as the last icon.
         */
        private val domesticChannels = arrayListOf(
            WrapShareChannelType.DOUYIN,
            WrapShareChannelType.WX,
            WrapShareChannelType.WX_TIMELINE,
            WrapShareChannelType.COPY_LINK,
            WrapShareChannelType.DOWNLOAD,
            WrapShareChannelType.GROUP_PHOTO,
            WrapShareChannelType.SYSTEM
        )

        /**
         * Default list when AppInfoService reports an oversea app; it has no WX, DOUYIN or
         * GROUP_PHOTO entries.
         */
        private val overseasChannels = arrayListOf(
            WrapShareChannelType.LINE,
            WrapShareChannelType.WHATSAPP,
            WrapShareChannelType.INSTAGRAM,
            WrapShareChannelType.TIKTOK, WrapShareChannelType.FACEBOOK,
            WrapShareChannelType.COPY_LINK,
            WrapShareChannelType.DOWNLOAD, WrapShareChannelType.SYSTEM
        )

        /**
         * Chosen once on first use and then cached for the process, so a later change in isOversea
         * is not seen; a missing service or a null isOversea picks the domestic list.
         */
        val channels: List<WrapShareChannelType> by lazy {
            if (ServiceLocator.getService(AppInfoService::class)
                    ?.isOversea == true
            ) overseasChannels.toMutableList() else domesticChannels.toMutableList()
        }
    }
}
