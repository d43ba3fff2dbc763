package com.bytedance.flow.butterfly.imageUploader

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.user.kotlin.GetImageXUploadTokenRequest
import butterfly.api.aigc.user.kotlin.ImageXUploadScene
import com.bytedance.apm.b_2
import com.bytedance.flow.butterfly.component.findComponentByClass
import com.bytedance.flow.butterfly.file.FileUtils
import com.bytedance.flow.butterfly.file.isUsable
import com.bytedance.flow.butterfly.imageUploader.api.UploadInfo
import com.bytedance.flow.butterfly.net.HippoSTS2Token
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.getAppContext
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.flow.butterfly.vm.tryDo
import com.bytedance.services.apm.api.a_2
import com.ss.android.agilelogger.ALog
import com.ss.bduploader.UploadEventManager
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.json.JSONException
import org.json.JSONObject

/**
 * Pops every pending event from the shared UploadEventManager and logs each one; a null array does
 * nothing.
 */
fun logAndClearEvents() {
    val eventsJson = UploadEventManager.instance.popAllEvents()
    eventsJson?.let {
        val length = it.length()
        for (index in 0 until length) {
            try {
                val eventJson = it.getJSONObject(index)
                eventJson?.apply {
                    // JSONObject's indexed get throws JSONException when "event" is missing; that
                    // exception is caught below, so one bad entry is logged and the loop moves on
                    // to the next.
                    ALog.i("UploadImageUtil", "eventValue:" + eventJson["event"].toString())
                    ALog.d("UploadImageUtil", "eventsJson:" + eventJson)
                }
            } catch (e: JSONException) {
                e.let { ALog.e("UploadImageUtil", e) }
            }
        }
    }
}

fun showUploadResult(success: Boolean, errorData: Map<String, String> = mapOf()) {

    // Does nothing unless the UploadInfo component exists and its isOriginal is true; a missing
    // component counts as false.
    if (findComponentByClass(UploadInfo::class.java)?.isOriginal == true) {
        Toast.makeText(
            getAppContext(),
            if (success) "<<<<< 上传成功~ >>>>>" else "<<<<< 上传失败!!! >>>>>",
            Toast.LENGTH_SHORT
        ).show()

        if (!success) {
            // On failure, an exception tagged "upload" is also passed to a_2.a, together with the
            // tosKey, errorCode and metaInfo map built by the listener.
            a_2.a(RuntimeException("上传图片失败"), "upload", errorData)
        }
    }

}

object UploadImageUtil {
    // path -> (file MD5, upload result)
    private val cache by lazy {
        // The map is concurrent because uploadPictures can run several uploads at the same time.
        // It lives only in memory for the lifetime of this object.
        ConcurrentHashMap<String, Pair<String, String>>()
    }


    // Uploads a local file (or content:// URI) and returns the upload result, or "" on failure.
    suspend fun uploadPicture(
        savePath: String,
        sceneForMonitor: String,
        scene: ImageXUploadScene? = null,
        compress: Boolean = false
    ): String {
        val sourceSavePath = if (savePath.startsWith("content://")) {
            val selectedVideoUri = Uri.parse(savePath)
            getFilePathFromUri(selectedVideoUri,ProcessContext.getAppContext().contentResolver)
        } else {
            savePath
        }
        if (sourceSavePath.isBlank()) return ""
        // The cache is read here and written below only when compress is true.
        if (compress) {
            val cachedUrl = findCachedPath(sourceSavePath)
            if (!cachedUrl.isNullOrEmpty()) return cachedUrl

        }
        val startTime = System.currentTimeMillis()
        return try {
            // Null credential fields in the response become "" in the token instead of failing at
            // this point.
            val response = tryDo(3) {
                AigcApiService.getImageXUploadTokenSync(
                    request = GetImageXUploadTokenRequest(scene = scene)
                )
            }
            val hippoSTS2Token = HippoSTS2Token(
                response.accessKeyId ?: "",
                response.secretAccessKey ?: "",
                response.sessionToken ?: "",
                response.imagexServiceId ?: ""
            )
            val getTokenTime = System.currentTimeMillis()
            val result = tryDo(3) {
                uploadImage(
                    token = hippoSTS2Token,
                    filePath = sourceSavePath,
                    uploadHost = response.imagexUploadHost
                )
            }
            val endTime = System.currentTimeMillis()
            // For example, start 1000, token 1300 and end 2500 give allTime 1500, getTokenTime 300
            // and uploadTime 1200.
            reportMonitor(
                allTime = endTime - startTime,
                getTokenTime = getTokenTime - startTime,
                uploadTime = endTime - getTokenTime,
                sceneForMonitor = sceneForMonitor,
                savePath = sourceSavePath
            )
            // saveToCache ignores an empty result, so a failed upload is never cached.
            if (compress) {
                saveToCache(sourceSavePath, result)
            }
            result
        } catch (e: Exception) {
            // Any exception from either tryDo, including one rethrown from uploadImage, ends the
            // call with "".
            ALog.e("load picture failed", e)
            ""
        }
    }

    /**
     * Starts one async upload per path in the caller's scope; awaitAll returns the results in
     * pathList order. Compress keeps its default of false, so these uploads never use the cache.
     */
    suspend fun uploadPictures(pathList:List<String>,sceneForMonitor: String): List<String> {
        return coroutineScope {
            val list =pathList.map { async {
                uploadPicture(it,sceneForMonitor)
            } }
            list.awaitAll()
        }
    }

    // Returns the cached result only if the file's MD5 still matches the cached one.
    private fun findCachedPath(path: String): String? {
        val pair = cache[path] ?: return null
        val md5 = pair.first
        try {
            val file = File(path)
            if (file.isUsable) {
                // The MD5 is turned into a String the same way saveToCache does it, so an
                // unchanged file matches. An edited file, an unusable file or any exception
                // returns null, which forces a fresh upload.
                if (md5 == String(FileUtils.md5(file))) return pair.second
            }
        } catch (e: Exception) {
        }
        return null
    }

    private fun saveToCache(path: String, imageId: String) {
        if (imageId.isEmpty()) return
        try {
            val file = File(path)
            // A missing file is not cached, because there would be no MD5 to check against later.
            if (file.exists()) {
                cache[path] = Pair(String(FileUtils.md5(file)), imageId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun reportMonitor(allTime: Long, getTokenTime: Long, uploadTime: Long, sceneForMonitor: String, savePath: String) {
        // Launched in GlobalScope on the IO dispatcher, so the report is neither awaited nor
        // cancelled with the upload call.
        GlobalScope.safeLaunch(Dispatchers.IO) {
            ALog.i(
                "image_upload_monitor",
                "allTime: $allTime, getTokenTime: $getTokenTime, uploadTime: $uploadTime"
            )

            // Scene and path go in the first JSON object and the three durations in the second;
            // the last argument is an empty object.
            b_2.a(
                "image_upload_monitor",
                JSONObject().apply {
                    put("sceneForMonitor", sceneForMonitor)
                    put("savePath", savePath)
                },
                JSONObject().apply {
                    put("allTime", allTime)
                    put("getTokenTime", getTokenTime)
                    put("uploadTime", uploadTime)
                },
                JSONObject()
            )
        }
    }

    fun getFilePathFromUri(
        selectedVideoUri: Uri,
        contentResolver: ContentResolver
    ): String {
        // Asks only for the DATA column. A null cursor, or any failure while reading it, leaves
        // the result at "".
        val projection = arrayOf(MediaStore.Audio.Media.DATA)
        val cursor = contentResolver.query(
            selectedVideoUri, projection, null, null, null
        )
        var filePath = ""
        if (cursor != null) {
            try {
                // An empty cursor or a missing column makes the read throw; the exception is
                // swallowed, and the cursor is still closed in finally.
                cursor.moveToFirst()
                val columnIndex = cursor.getColumnIndex(projection[0])
                filePath = cursor.getString(columnIndex)
            } catch (e: Exception) {
            } finally {
                cursor.close()
            }
        }
        return filePath
    }
}
