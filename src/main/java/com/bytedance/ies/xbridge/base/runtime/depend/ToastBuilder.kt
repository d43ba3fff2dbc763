/*
 * A toast request whose type and duration are optional.
 */
package com.bytedance.ies.xbridge.base.runtime.depend

import android.content.Context

data class ToastBuilder(
    val context: Context,
    val message: String,
    val type: String? = null,
    val duration: Int = 0
)
