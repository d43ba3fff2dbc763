/*
 * Share channels as the app sees them, each mapped to the SDK's ShareChannelType where one exists.
 * DOWNLOAD and GROUP_PHOTO have none, so their innerType is null.
 */
package com.fenleza.business.home.share

import com.bytedance.ug.sdk.share.api.panel.ShareChannelType

enum class WrapShareChannelType(val innerType: ShareChannelType? = null) {
    DOUYIN(ShareChannelType.DOUYIN),
    DOUYIN_IM(ShareChannelType.DOUYIN_IM),
    WX(ShareChannelType.WX),
    WX_TIMELINE(ShareChannelType.WX_TIMELINE),
    COPY_LINK(ShareChannelType.COPY_LINK),
    SYSTEM(ShareChannelType.SYSTEM),
    FACEBOOK(ShareChannelType.FACEBOOK),
    INSTAGRAM(ShareChannelType.INSTAGRAM),
    TIKTOK(ShareChannelType.TIKTOK),
    LINE(ShareChannelType.LINE),
    WHATSAPP(ShareChannelType.WHATSAPP),
    DOWNLOAD(),
    GROUP_PHOTO()
}
