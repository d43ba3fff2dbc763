/*
 * Kinds of image under which each metadata entry stores client images.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.cache

enum class BFImageType {
    ORIGINAL_IMAGE,
    CROPPED_IMAGE,
    Front,
    Left,
    Right,
}
