/*
 * Lists three quota scenes: two for video, marked PRO and NORMAL, and one for images.
 */
package com.bytedance.flow.butterfly.creation

enum class QuotaScene {
    VIDEO_PRO,
    VIDEO_NORMAL,
    IMAGE,
}
