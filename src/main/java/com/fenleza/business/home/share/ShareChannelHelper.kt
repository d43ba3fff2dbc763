/*
 * Maps a wrapped share channel to the availability, icon and label shown for it, and to a channel
 * name string. Wrappers that carry an SDK channel type are resolved through that type. Third-party
 * apps ask the share SDK's channel factory whether they are available and use fixed labels. System
 * share and copy link always count as available and take localized labels from app resources.
 * Wrappers with no SDK type are matched on the wrapper constant itself, and unmatched types fall
 * back to an unavailable entry with drawable 0 and an empty name.
 */
package com.fenleza.business.home.share

import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType
import com.bytedance.ug.sdk.share.impl.channel.ChannelFactory
import com.fenleza.business.home.HomeResources

/**
 * 根据渠道类型获取appName和icon
 */
fun WrapShareChannelType.createChannelInfo(
    isAltIcon: Boolean = false,
    isAltGroupIcon: Boolean = true
): ShareChannelInfo {
    // The split depends only on whether the wrapper carries an SDK type: with one, the SDK enum
    // picks the branch; without one, only DOWNLOAD and GROUP_PHOTO are recognised.
    if (innerType != null) {
        when (innerType) {
            ShareChannelType.WX_TIMELINE -> {
                // Availability comes from the SDK channel built for this type against the app
                // context; if createChannel returns null, the safe call and elvis turn that into
                // false instead of throwing. Every third-party branch below repeats this check.
                val appInstalled =
                    ChannelFactory.createChannel(ProcessContext.appContext, innerType)?.isAvailable() ?: false
                // Labels for the third-party apps are literal strings, not resource lookups, so
                // they do not follow the device language the way the system, copy link, download
                // and group photo labels do.
                return ShareChannelInfo(
                    this,
                    appInstalled,
                    HomeResources.DrawableIds.ic_share_wechat_timeline,
                    "朋友圈"
                )
            }
            ShareChannelType.WX -> {
                val appInstalled =
                    ChannelFactory.createChannel(ProcessContext.appContext, innerType)?.isAvailable() ?: false
                return ShareChannelInfo(
                    this,
                    appInstalled,
                    HomeResources.DrawableIds.ic_share_wechat,
                    "微信"
                )
            }
            ShareChannelType.DOUYIN -> {
                val appInstalled =
                    ChannelFactory.createChannel(ProcessContext.appContext, innerType)?.isAvailable() ?: false
                return ShareChannelInfo(
                    this,
                    appInstalled,
                    HomeResources.DrawableIds.ic_share_douyin,
                    "抖音"
                )
            }
            // Douyin friends reuses the Douyin icon, so this entry differs from the plain Douyin
            // one only by its label.
            ShareChannelType.DOUYIN_IM -> {
                val appInstalled =
                    ChannelFactory.createChannel(ProcessContext.appContext, innerType)?.isAvailable() ?: false
                return ShareChannelInfo(
                    this,
                    appInstalled,
                    HomeResources.DrawableIds.ic_share_douyin,
                    "抖音好友"
                )
            }
            ShareChannelType.TIKTOK -> {
                val appInstalled =
                    ChannelFactory.createChannel(ProcessContext.appContext, innerType)?.isAvailable() ?: false
                return ShareChannelInfo(
                    this,
                    appInstalled,
                    HomeResources.DrawableIds.ic_share_tiktok,
                    "TikTok"
                )
            }
            ShareChannelType.INSTAGRAM -> {
                val appInstalled =
                    ChannelFactory.createChannel(ProcessContext.appContext, innerType)?.isAvailable() ?: false
                return ShareChannelInfo(
                    this,
                    appInstalled,
                    HomeResources.DrawableIds.ic_share_instagram,
                    "Instagram"
                )
            }
            ShareChannelType.FACEBOOK -> {
                val appInstalled =
                    ChannelFactory.createChannel(ProcessContext.appContext, innerType)?.isAvailable() ?: false
                return ShareChannelInfo(
                    this,
                    appInstalled,
                    HomeResources.DrawableIds.ic_share_facebook,
                    "Facebook"
                )
            }
            ShareChannelType.LINE -> {
                val appInstalled =
                    ChannelFactory.createChannel(ProcessContext.appContext, innerType)?.isAvailable() ?: false
                return ShareChannelInfo(
                    this,
                    appInstalled,
                    HomeResources.DrawableIds.ic_share_line,
                    "Line"
                )
            }
            ShareChannelType.WHATSAPP -> {
                val appInstalled =
                    ChannelFactory.createChannel(ProcessContext.appContext, innerType)?.isAvailable() ?: false
                return ShareChannelInfo(
                    this,
                    appInstalled,
                    HomeResources.DrawableIds.ic_share_whatsapp,
                    "Whatsapp"
                )
            }
            ShareChannelType.SYSTEM -> {
                // System share is reported available without querying the SDK, so it never depends
                // on an installed app.
                val appInstalled = true
                // isAltIcon defaults to false, so callers get the standard icon unless they pass
                // true.
                if (isAltIcon) {
                    // If the app context is null, getString is skipped and the label becomes an
                    // empty string, so appName is never null.
                    return ShareChannelInfo(
                        this,
                        appInstalled,
                        HomeResources.DrawableIds.ic_share_system_alt,
                        ProcessContext.appContext?.getString(HomeResources.StringIds.share_system)
                            ?: ""
                    )
                }
                return ShareChannelInfo(
                    this,
                    appInstalled,
                    HomeResources.DrawableIds.ic_share_system,
                    ProcessContext.appContext?.getString(HomeResources.StringIds.share_system)
                        ?: ""
                )
            }
            ShareChannelType.COPY_LINK -> {
                // Copy link follows the same rule as system share: always available, localized
                // label, and the alternate icon only when isAltIcon is true.
                val appInstalled = true
                if (isAltIcon) {
                    return ShareChannelInfo(
                        this,
                        appInstalled,
                        HomeResources.DrawableIds.ic_share_copy_link_alt,
                        ProcessContext.appContext?.getString(HomeResources.StringIds.share_copy_link)
                            ?: ""
                    )
                }
                return ShareChannelInfo(
                    this,
                    appInstalled,
                    HomeResources.DrawableIds.ic_share_copy_link,
                    ProcessContext.appContext?.getString(HomeResources.StringIds.share_copy_link)
                        ?: ""
                )
            }
            else -> return ShareChannelInfo(this, false, 0, "")
        }
    } else {
        // Without an SDK type the wrapper constant decides, and any wrapper other than DOWNLOAD or
        // GROUP_PHOTO gets the unavailable entry with drawable 0 and an empty name.
        when (this) {
            WrapShareChannelType.DOWNLOAD -> {
                val appInstalled = true
                // Download uses isAltIcon like the SDK-backed local channels, so with default
                // arguments it shows ic_share_download.
                if (isAltIcon) {
                    return ShareChannelInfo(
                        this,
                        appInstalled,
                        HomeResources.DrawableIds.ic_share_download_alt,
                        ProcessContext.appContext?.getString(HomeResources.StringIds.share_download)
                            ?: ""
                    )
                }
                return ShareChannelInfo(
                    this,
                    appInstalled,
                    HomeResources.DrawableIds.ic_share_download,
                    ProcessContext.appContext?.getString(HomeResources.StringIds.share_download)
                        ?: ""
                )
            }
            WrapShareChannelType.GROUP_PHOTO -> {
                val appInstalled = true
                // Group photo reads isAltGroupIcon rather than isAltIcon, and that flag defaults
                // to true. For example, createChannelInfo() with no arguments gives
                // ic_share_group_photo_alt for GROUP_PHOTO but ic_share_download for DOWNLOAD.
                // Passing isAltIcon = true leaves group photo unchanged.
                if (isAltGroupIcon) {
                    return ShareChannelInfo(
                        this,
                        appInstalled,
                        HomeResources.DrawableIds.ic_share_group_photo_alt,
                        ProcessContext.appContext?.getString(HomeResources.StringIds.share_group_photo)
                            ?: ""
                    )
                }
                return ShareChannelInfo(
                    this,
                    appInstalled,
                    HomeResources.DrawableIds.ic_share_group_photo,
                    ProcessContext.appContext?.getString(HomeResources.StringIds.share_group_photo)
                        ?: ""
                )
            }
            else -> return ShareChannelInfo(this, false, 0, "")
        }
    }
}

/**
 * 反查渠道名
 */
fun WrapShareChannelType.getChannelName(): String {
    // Names for SDK-backed wrappers come from the SDK's getShareItemTypeName for the wrapped type,
    // so they follow the SDK's naming rather than the labels built above.
    return if (innerType != null) {
        ShareChannelType.getShareItemTypeName(innerType)
    } else {
        when (this) {
            // Local channels use fixed names: DOWNLOAD maps to "video_save" and GROUP_PHOTO to
            // "duet". Any other wrapper without an SDK type yields an empty string, matching the
            // empty label that createChannelInfo gives it.
            WrapShareChannelType.DOWNLOAD -> "video_save"
            WrapShareChannelType.GROUP_PHOTO -> "duet"
            else -> ""
        }
    }
}
