package com.fenleza.business.home.share

/**
 * 分享渠道信息
 */
data class ShareChannelInfo(
    val channelType: WrapShareChannelType,
    val isAppInstalled: Boolean,
    val drawableRes: Int,
    val appName: String
)
