/*
 * Two image-to-video versions; toBizScene maps V1 to the normal scene and V2 to the pro scene.
 */
package com.fenleza.business.creation.edition.v3.video

enum class VideoVersion {
    V1, V2
}
