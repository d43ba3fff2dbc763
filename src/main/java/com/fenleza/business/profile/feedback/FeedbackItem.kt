/*
 * One feedback list entry: its type, plus an optional image Uri and size.
 */
package com.fenleza.business.profile.feedback

import android.net.Uri

class FeedbackItem(
    val itemType: FeedbackItemType,
    val uri: Uri? = null,
    private val imageWidth: Int? = null,
    private val imageHeight: Int? = null
)
