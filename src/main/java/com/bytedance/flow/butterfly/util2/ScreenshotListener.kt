/*
 * Callback that receives the content URI of an image judged to be a screenshot; it may throw
 * JSONException.
 */
package com.bytedance.flow.butterfly.util2

import android.net.Uri

import org.json.JSONException

fun interface ScreenshotListener {
    @Throws(JSONException::class)
    fun onScreenshot(uri: Uri)
}
