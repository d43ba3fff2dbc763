/*
 * Uploads a filtered-out photo in the background and returns to the caller at once. When the
 * upload gives back a URI that ForestUtil accepts, it records an img_filter_upload event carrying
 * the reason and that URI.
 */
package com.fenleza.business.facescan.introduce

import android.net.Uri
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.imageUploader.UploadImageUtil
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.forest.util.ForestUtil
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import org.json.JSONObject

object FilteredImageMobUtils {

    @OptIn(DelicateCoroutinesApi::class)
    fun mobImageFiltered(uri: Uri, failedReason: String) {
        GlobalScope.launchSafely(Dispatchers.IO) {
            // Shadows the parameter: from here on, uri is the upload result, not the local photo.
            val uri = UploadImageUtil.uploadPicture(uri.toString(), "scanFace", compress = true)
            if (ForestUtil.isValidUri(uri)) {
                val json = JSONObject()
                json.put("detection_result", failedReason)
                json.put("uri", uri)
                CommonEventTracker.track("img_filter_upload", json)
            }
        }
    }
}
