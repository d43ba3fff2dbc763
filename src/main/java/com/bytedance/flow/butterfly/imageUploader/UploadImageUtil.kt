package com.bytedance.flow.butterfly.imageUploader

import android.widget.Toast
import com.bytedance.flow.butterfly.component.findComponentByClass
import com.bytedance.flow.butterfly.imageUploader.api.UploadInfo
import com.bytedance.flow.butterfly.util2.getAppContext
import com.bytedance.services.apm.api.a_2
import com.ss.android.agilelogger.ALog
import com.ss.bduploader.UploadEventManager
import org.json.JSONException

fun logAndClearEvents() {
    // Takes every queued upload event, so later calls log only newer ones. A null result logs
    // nothing.
    val eventsJson = UploadEventManager.instance.popAllEvents()
    eventsJson?.let {
        val length = it.length()
        for (index in 0 until length) {
            try {
                val eventJson = it.getJSONObject(index)
                eventJson?.apply {
                    ALog.i("UploadImageUtil", "eventValue:" + eventJson["event"].toString())
                    ALog.d("UploadImageUtil", "eventsJson:" + eventJson)
                }
            } catch (e: JSONException) {
                // A malformed entry is logged and skipped; the remaining entries are still logged.
                e.let { ALog.e("UploadImageUtil", e) }
            }
        }
    }
}

fun showUploadResult(success: Boolean, errorData: Map<String, String> = mapOf()) {

    // Nothing is shown or reported unless UploadInfo exists and isOriginal is true.
    if (findComponentByClass(UploadInfo::class.java)?.isOriginal == true) {
        Toast.makeText(
            getAppContext(),
            if (success) "<<<<< 上传成功~ >>>>>" else "<<<<< 上传失败!!! >>>>>",
            Toast.LENGTH_SHORT
        ).show()

        if (!success) {
            // Only failures are sent, together with errorData.
            a_2.a(RuntimeException("上传图片失败"), "upload", errorData)
        }
    }

}
