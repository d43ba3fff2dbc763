/*
 * Payload variants for a push: a resource id, or an image by resource id or URL.
 */
package com.bytedance.flow.butterfly.push

sealed class PushContent {

    class ResIdContent(val resId: Int) :
        PushContent()

    class ImageContent(val resId: Int? = null, val imageUrl: String? = null) :
        PushContent()
}
