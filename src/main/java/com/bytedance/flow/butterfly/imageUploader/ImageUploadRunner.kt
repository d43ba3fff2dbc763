/*
 * Wraps the callback-driven uploader in a suspending call that finishes when the uploader reports
 * a result for the single file. Upload settings come from the UploadInfo component, and
 * credentials come from the passed STS token. The listener flushes and logs uploader events on
 * each notification it handles. Notification 6 resumes with the TOS key and notification 7 resumes
 * with "", and the uploader is closed after either one. An exception thrown while setting up or
 * starting the uploader resumes the caller with that exception.
 */
package com.bytedance.flow.butterfly.imageUploader

import com.bytedance.flow.butterfly.component.findComponentByClass
import com.bytedance.flow.butterfly.imageUploader.api.UploadInfo
import com.bytedance.flow.butterfly.net.HippoSTS2Token
import com.ss.android.agilelogger.ALog
import com.ss.bduploader.BDImageXInfo
import com.ss.bduploader.BDImageXUploader
import com.ss.bduploader.BDImageXUploaderListener
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Uploads the file with the STS token; resumes with the TOS key, or "" when the upload fails.
suspend fun uploadImage(
    token: HippoSTS2Token,
    filePath: String,
    uploadHost: String
): String =
    suspendCancellableCoroutine { continuation ->
        try {
            // Each argument looks up the UploadInfo component again; when none is registered, the
            // string arguments become "" and the boolean arguments become false.
            val uploadConfig = ImageUploader.UploadConfig(
                findComponentByClass(UploadInfo::class.java)?.uploadUrl ?: "",
                findComponentByClass(UploadInfo::class.java)?.imagePath ?: "",
                findComponentByClass(UploadInfo::class.java)?.isCompressed ?: false,
                findComponentByClass(UploadInfo::class.java)?.uploadUrl ?: "",
                findComponentByClass(UploadInfo::class.java)?.isWatermarked ?: false
            )

            // A new uploader is built for every call, so no settings or listener carry over
            // between uploads; the token's spaceName is used as the service ID.
            val imageUploader = BDImageXUploader()
            imageUploader.setTopAccessKey(token.accessKeyId)
            imageUploader.setTopSecretKey(token.secretAccessKey)
            imageUploader.setTopSessionToken(token.sessionToken)
            imageUploader.setServiceID(token.spaceName)
            // These retries happen inside the uploader, below the tryDo(3) that uploadPicture
            // wraps around this whole function.
            imageUploader.setSliceRetryCount(2)
            imageUploader.setFileRetryCount(1)

            imageUploader.setSocketNum(1)
            imageUploader.setRWTimeout(40)

            // Builds a query-style string from the config fields; a missing component gives
            // "uid=&did=&appid=".
            imageUploader.setServerParameter(
                "uid=" + uploadConfig.uid + "&did=" + uploadConfig.did + "&appid=" + uploadConfig.aid
            )

            // Both branches set the same upload domain; only the isBoe branch also turns on the
            // BOE flag and sets HTTPS to 0.
            if (uploadConfig.isBoe) {
                imageUploader.setUploadDomain(uploadHost)
                imageUploader.setOpenBoe(true)
                imageUploader.setEnableHttps(0)
            } else {
                imageUploader.setUploadDomain(uploadHost)
            }
            imageUploader.setListener(object : BDImageXUploaderListener {
                override fun onLog(what: Int, code: Int, info: String) {
                    // do nothing
                }

                override fun onNotify(what: Int, parameter: Long, info: BDImageXInfo?) {
                    when (what) {
                        // 0 and 2 only flush the pending upload events into the log.
                        0, 2 -> {
                            logAndClearEvents()
                        }
                        1 -> {
                            ALog.i("upload", "boardimgupload progress ==>$parameter")
                        }
                        6 -> {
                            logAndClearEvents()
                            showUploadResult(true)
                            // A null info or a null key resumes with "", which the caller handles
                            // like a failure, for example by skipping the cache write.
                            continuation.resume(
                                info?.mImageTosKey ?: ""
                            )
                            ALog.i("upload", "MsgIsSingleImageComplete: ${info?.mImageTosKey}")
                        }
                        7 -> {
                            logAndClearEvents()
                            showUploadResult(
                                false, mapOf(
                                    "tosKey" to (info?.mImageTosKey ?: ""),
                                    "errorCode" to (info?.mErrorCode?.toString() ?: ""),
                                    "metaInfo" to (info?.mMetaInfo?.toString() ?: "")
                                )
                            )
                            // A failure resumes normally with "" rather than throwing, so it does
                            // not reach the catch in uploadPicture as an exception.
                            continuation.resume("")
                        }
                    }

                    // 6: single image complete, 7: single image error
                    if (what == 6 || what == 7) {
                        imageUploader.close()
                    }
                }

                // Returns 1 for every error code and try count, whatever the network state.
                override fun imageXUploadCheckNetState(errorCode: Int, tryCount: Int): Int {
                    return 1
                }
            })

            // Registers exactly one path, with the count matching the array size.
            imageUploader.setFilePath(1, arrayOf(filePath))
            imageUploader.start()
        } catch (e: Exception) {
            // Only exceptions thrown before or during start() arrive here; upload errors reported
            // later come through notification 7 instead.
            continuation.resumeWithException(e)
        }
    }
