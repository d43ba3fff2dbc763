/*
 * Tells the add-image tile apart from a cell showing a picked image.
 */
package com.fenleza.business.home.detail.refimg.detail

enum class ArtworkRefimgComplaintDetailItemType {
    ADD_IMAGE,
    IMAGE
}
