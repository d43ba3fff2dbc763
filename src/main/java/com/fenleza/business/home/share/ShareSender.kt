/*
 * Sending contract: one overload shares title, content and URLs to a channel, the other only a
 * link; both report through a nullable ShareResult callback.
 */
package com.fenleza.business.home.share

import com.bytedance.ug.sdk.share.api.entity.ShareResult

interface ShareSender {

    fun shareToChannel(
        channelType: WrapShareChannelType,
        title: String,
        content: String,
        targetUrl: String,
        imageUrl: String,
        videoUrl: String,
        callback: (ShareResult?) -> Unit
    )

    fun shareToChannel(
        channel: WrapShareChannelType,
        link: String,
        callback: (ShareResult?) -> Unit
    )


}
