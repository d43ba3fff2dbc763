/*
 * Where an image came from, stored with each client image.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.cache

enum class ImageSource {
    PHOTO_UPDATE,
    FACE_SCAN,
    WEB_PROVIDER,
}
