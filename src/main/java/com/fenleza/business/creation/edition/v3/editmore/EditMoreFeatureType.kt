/*
 * Lists the AI features a cell can show, each with its own icon and title.
 */
package com.fenleza.business.creation.edition.v3.editmore

enum class EditMoreFeatureType {
    AI_VIDEO,
    AI_DRESS_UP,
    AI_FILTER,
    AI_OUT_PAINTING,
    AI_CHANGE_LOOK,
    AI_PORTRAIT,
    AI_ASSOCIATION
}
