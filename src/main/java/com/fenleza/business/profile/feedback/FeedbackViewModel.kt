/*
 * Sends a feedback message with its attached images and reports success through a Boolean
 * LiveData. requestPostMessage runs inside viewModelApiCall. It uploads the file behind each IMAGE
 * item that has a Uri, reads each image's size from MediaStore through loadImageInfo, attaches the
 * uploaded path, and passes the list to FeedbackUtils.postMessage. A mismatch in the upload count,
 * or anything reported to failureCallback, posts false; otherwise the result of postMessage is
 * posted.
 */
package com.fenleza.business.profile.feedback

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.flow.butterfly.feedback.FeedbackUtils
import com.bytedance.flow.butterfly.feedback.ImageInfo
import com.bytedance.flow.butterfly.imageUploader.UploadImageUtil
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.vm.viewModelApiCall

class FeedbackViewModel : ViewModel() {
    /**
     * Written only with postValue, so it can be updated from whatever thread the api call runs on.
     */
    private val mutableResult = MutableLiveData<Boolean>()
    val result: LiveData<Boolean> = mutableResult

    fun requestPostMessage(advice: String, email: String, itemList: List<FeedbackItem>) {
        viewModelApiCall {
            apiCall {
                val imageInfos = mutableListOf<ImageInfo>()
                // ADD_IMAGE entries and images without a Uri are dropped here, so the uri!! below
                // never meets null.
                val imageList = itemList.filter { it.itemType == FeedbackItemType.IMAGE && it.uri != null }
                val pathUrlList = UploadImageUtil.uploadPictures(
                    imageList.map {
                        UploadImageUtil.getFilePathFromUri(
                            it.uri!!,
                            ProcessContext.getAppContext().contentResolver
                        )
                    }, "feedbackViewModel"
                )
                // Every selected image must have been uploaded before the message is sent.
                if (imageList.size != pathUrlList.size) {
                    mutableResult.postValue(false)
                } else {
                    // Images and upload paths are paired by index. An image whose metadata cannot
                    // be read yields null and is left out, so with 3 images where one query fails,
                    // only 2 ImageInfo entries reach postMessage.
                    for (i in imageList.indices) {
                        val imageInfo = imageList[i].uri?.let {
                            loadImageInfo(it, ProcessContext.getAppContext().contentResolver)
                        }
                        val path = pathUrlList.getOrNull(i)
                        if (path != null && imageInfo != null) {
                            // Passes the uploaded path to setImageUri. The ImageInfo was first
                            // built with the local Uri string.
                            imageInfo.setImageUri(path)
                        }
                        if (imageInfo != null) {
                            imageInfos.add(imageInfo)
                        }
                    }
                    // This call is still made when imageInfos is empty, for example with no images
                    // attached or with every metadata lookup failing.
                    val success = FeedbackUtils.postMessage(advice, email, imageInfos)
                    mutableResult.postValue(success)
                }
            }

            failureCallback {
                mutableResult.postValue(false)
            }
        }
    }

    /**
     * Returns null when the query gives no cursor or when anything in the lookup throws. With an
     * empty cursor, moveToFirst returns false and the column reads after it throw, which also ends
     * in null.
     */
    private fun loadImageInfo(imageUri: Uri, contentResolver: ContentResolver): ImageInfo? {
        val projection = arrayOf(MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT)
        return try {
            contentResolver.query(imageUri, projection, null, null, null)?.use { cursor ->
                cursor.moveToFirst()
                // A null column value becomes null instead of being read with getInt, so the
                // screen-size fallback below can apply.
                val width = if (cursor.isNull(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH))) {
                    null
                } else {
                    cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH))
                }
                val height = if (cursor.isNull(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT))) {
                    null
                } else {
                    cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT))
                }

                // Unknown dimensions fall back to the screen size.
                ImageInfo(
                    width ?: ScreenUtils.getSystemScreenWidth(),
                    height ?: ScreenUtils.getSystemScreenHeight(),
                    imageUri.toString()
                )
            }
        } catch (e: Throwable) {
            // Catching Throwable covers errors from both the query and the cursor, so one
            // unreadable image only drops that image.
            null
        }
    }
}
