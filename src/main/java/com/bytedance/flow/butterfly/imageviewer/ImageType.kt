/*
 * Four image size tiers, each tied to an integer code from 0 to 3.
 */
package com.bytedance.flow.butterfly.imageviewer

/**
 * 图片类型
 */
enum class ImageType(val value: Int) {
    SMALL(0),
    MIDDLE(1),
    LARGE(2),
    ORIGIN(3)
}
