/*
 * Tells the add-image entry apart from entries holding a chosen image.
 */
package com.fenleza.business.profile.feedback

enum class FeedbackItemType {
    ADD_IMAGE,
    IMAGE
}
