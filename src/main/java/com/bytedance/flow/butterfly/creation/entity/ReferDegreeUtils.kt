/*
 * Reports whether a reference image's degree is Ref; null input gives false.
 */
package com.bytedance.flow.butterfly.creation.entity

import butterfly.api.common.reference.kotlin.Degree

fun isRefDegree(avatarReferImage: AvatarReferImage?): Boolean {
    return avatarReferImage?.degree == Degree.Ref
}
