/*
 * Fills in an asset's latitude and longitude when native code asks, reading a video's embedded
 * location string or an image's coordinates from the media store or its EXIF data. UpdateLatLng
 * checks media-location permission first and then picks the video or image path by media type.
 * Each path returns a pair of floats, which is copied into the asset and logged. Errors on the
 * video path reach UpdateLatLng, which turns any throwable into a failure code. The image path
 * catches its own errors, logs them and returns whatever was read, zeros by default.
 */
package com.bytedance.ilasdk.internal

import android.Manifest
import android.content.pm.PackageManager
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.core.content.ContextCompat
import androidx.core.os.BuildCompat

import com.bytedance.ilasdk.jni.Asset
import com.bytedance.ilasdk.jni.AssetMediaType
import com.bytedance.ilasdk.jni.LogSeverity
import com.bytedance.ilasdk.jni.PermissionState
import com.bytedance.ilasdk.jni.ReadAssetLatLngDelegate

internal class MediaLatLngReader : ReadAssetLatLngDelegate() {

    companion object {
        private const val TAG = "ILA-[AssetHelper]"
    }

    /**
     * Below Android Q no permission is checked; from Q on, ACCESS_MEDIA_LOCATION must be granted
     * to the SDK context.
     */
    private val canAccessMediaLocation
        get(): Boolean {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(
                    ILASDKImpl.getContext(),
                    Manifest.permission.ACCESS_MEDIA_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
        }
    /**
     * Returns 0 when coordinates were written, 1 when reading or writing threw, and 2 when
     * permission is missing or the state is Disable; a null state does not count as Disable.
     */
    override fun UpdateLatLng(state: PermissionState?, asset: Asset?): Int {
        return if (canAccessMediaLocation && state != PermissionState.Disable) {
            // Runs a block and reports success, turning any throwable, including the null-asset
            // check below, into false.
            val getResult: (() -> Unit) -> Boolean = {
                try {
                    it()
                    true
                } catch (e: Throwable) {
                    false
                }
            }
            val updateResult = getResult {
                if (asset == null) throw IllegalArgumentException("asset is null")
                val isVideo = AssetMediaType.kAssetTypeVideo == asset.getMedia_type_()
                val assetId = asset.getAsset_id_()
                val path = asset.getSource_()
                val (latitude, longitude) = getLatLong2(assetId, path, isVideo)
                asset.setLatitude_(latitude.toDouble())
                asset.setLongitude_(longitude.toDouble())
                ILASDKImpl.getLogger()?.Log(
                    LogSeverity.kLogDebug.swigValue(),
                    TAG,
                    "${asset.getAsset_id_()} ${if (isVideo) "video" else "image"} lat = ${asset.getLatitude_()}, long = ${asset.getLongitude_()}"
                )
            }
            // 0: updated, 1: failed
            if (updateResult) return 0
            return 1
        } else {
            // 无媒体权限，请求媒体权限才能获取经纬度
            2
        }
    }

    private fun getLatLong2(mediaId: String, filePath: String, isVideo: Boolean): Pair<Float, Float> {
        return if (isVideo) {
            getLatLongFromVideo(mediaId, filePath)
        } else {
            getLatLongFromMediaStore(mediaId, filePath)
        }
    }

    private fun getLatLongFromVideo(mediaId: String, filePath: String): Pair<Float, Float> {
        val latLng = floatArrayOf(0f, 0f)
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(filePath)
            // The location comes as two signed numbers with a trailing character, for example
            // "+37.4219-122.0840/"; searching from index 1 skips the latitude's own sign and finds
            // the minus at 8, giving latitude "+37.4219" and longitude "-122.0840".
            val latLngStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION)
            requireNotNull(latLngStr) {
                "extractMetadata result is null"
            }
            // the longitude starts at its sign character
            var delimiterIndex = latLngStr.indexOf('-', 1)
            if (delimiterIndex == -1) {
                // With a positive longitude there is no later minus, so the plus sign is used; if
                // neither is found the index stays -1 and substring throws, which UpdateLatLng
                // reports as 1.
                delimiterIndex = latLngStr.indexOf('+', 1)
            }
            val latitude = latLngStr.substring(0, delimiterIndex).toDouble()
            val longitude = latLngStr.substring(delimiterIndex, latLngStr.length - 1).toDouble()
            latLng[0] = latitude.toFloat()
            latLng[1] = longitude.toFloat()
        } catch (e: Exception) {
            throw e
        } finally {
            // Errors from release are only printed, so they neither replace the returned pair nor
            // hide an exception from parsing.
            try {
                mediaMetadataRetriever.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return Pair(latLng[0], latLng[1])
    }


    /**
     * Does not throw: any error is caught and logged, and the array keeps zeros or whatever values
     * were set before the error.
     */
    private fun getLatLongFromMediaStore(mediaId: String, filePath: String): Pair<Float, Float> {
        val resolver = ILASDKImpl.getContext().contentResolver
        val latLong = FloatArray(2)
        fun handleError(block: () -> Unit): Throwable? {
            return try {
                block()
                null
            } catch (e: Throwable) {
                e
            }

        }
        val exception = handleError {
            val projection: Array<String> = arrayOf(
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.LATITUDE,
                MediaStore.Images.ImageColumns.LONGITUDE
            )
            resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                "${MediaStore.Images.ImageColumns._ID}=?",
                arrayOf(mediaId),
                null
            )?.use { cursor ->
                val latitudeColumn =
                    if (BuildCompat.isAtLeastQ()) -1 else cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.LATITUDE)
                val longitudeColumn =
                    if (BuildCompat.isAtLeastQ()) -1 else cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.LONGITUDE)
                // Only the first matching row is read, and when no row matches, zeros are returned
                // and logged as success; from Q on the column indexes stay -1 and the row only
                // confirms the id exists.
                if (cursor.moveToNext()) {
                    val mediaUri = Uri.withAppendedPath(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId
                    )
                    if (!BuildCompat.isAtLeastQ()) {
                        latLong[0] = cursor.getFloat(latitudeColumn)
                        latLong[1] = cursor.getFloat(longitudeColumn)
                    } else {
                        // Asks for the original file so that the EXIF GPS tags can be read; the
                        // permission checked in UpdateLatLng covers this from Q on.
                        val uri = MediaStore.setRequireOriginal(mediaUri)
                        val inputStream = resolver.openInputStream(uri)
                            ?: throw NullPointerException("contentResolver open InputStream return null")
                        inputStream.use { inputStream ->
                            val exifInterface = ExifInterface(inputStream)
                            // getLatLong writes into the array only when GPS tags exist; without
                            // them zeros remain and the call still counts as success.
                            exifInterface.getLatLong(latLong)
                        }
                    }
                }
            }
        }
        if (exception == null) {
            ILASDKImpl.getLogger()?.Log(
                LogSeverity.kLogDebug.swigValue(),
                TAG,
                "mediaId = $mediaId, path = $filePath \ngetMediaLatLongByMediaStore success! lat = ${latLong[0]}, long = ${latLong[1]}"
            )
        }
        if (exception != null) {
            ILASDKImpl.getLogger()?.Log(
                LogSeverity.kLogDebug.swigValue(),
                TAG,
                "mediaId = $mediaId, path = $filePath \ngetMediaLatLongByMediaStore failed! message: ${exception.message}"
            )
        }
        // The pair is returned the same way whichever branch was logged above.
        return Pair(latLong[0], latLong[1])
    }

}
