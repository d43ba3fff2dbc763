/*
 * Runs a system camera capture. On first creation it makes an empty JPEG file in the app's
 * pictures folder and builds an output URI for it: a MediaStore entry on Android 10 and later, a
 * FileProvider URI on 7 to 9, and a file URI before that. It then starts ACTION_IMAGE_CAPTURE with
 * that URI. The outcome goes to a callback stored statically in the companion, which is cleared
 * after each outcome. The URI and file path are kept in the saved state so a recreated instance
 * can still report the result.
 */
package com.bytedance.flow.butterfly.systemcamera

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.ss.android.agilelogger.ALog
import java.io.File
import java.io.IOException

class SystemCameraActivity : AppCompatActivity() {
    companion object {

        fun setCallback(callback: CameraCallback?) {
            this.callback = callback
        }

        /**
         * Static, so it is shared by all instances and outlives any single one. CameraLauncher
         * sets it before each launch.
         */
        private var callback: CameraCallback? = null

    }

    private var outputUri: Uri? = null
    private var outputFile: File? = null

    private fun prepareOutputFile() {
        // The name comes from the current time in milliseconds. Any file already using that name
        // is deleted before a new empty one is created, and IO failures are only logged.
        outputFile = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "${System.currentTimeMillis()}.jpeg")
        try {
            if (outputFile?.exists() ?: false) {
                outputFile?.delete()
            }
            outputFile?.createNewFile()
        } catch (e: IOException) {
            ALog.e("SystemCameraActivity", e.message)
        }
        //拍的照片路径
        outputUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            insertImageUri()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(applicationContext, "$packageName.fileprovider", outputFile!!)
        } else {
            //硬盘中的原图路径，需给Intent添加读写权限
            Uri.fromFile(outputFile)
        }
        // A null URI leaves the camera nowhere to write, so the capture is cancelled here.
        // onCreate then skips launchCamera because it checks the same field.
        if (outputUri == null){
            setResult(Activity.RESULT_CANCELED)
            cancelAndFinish()
            return
        }
    }


    private fun insertImageUri(): Uri? {
        var uri: Uri? = null
        try {
            val contentValues = ContentValues()
            contentValues.put("mime_type", "image/jpeg")
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        } catch (e: Exception) {
            ALog.e("SystemCameraActivity", e.message)
        }
        return uri
    }

    private fun launchCamera() {
        try {
            if (!hasCameraPermission()) {
                cancelAndFinish()
                return
            }
            // Request code 256 is matched again in onActivityResult. The flag grants the camera
            // app read access to outputUri.
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }, 256)
        } catch (e: Exception) {
            ALog.e("SystemCameraActivity", e.message)
            cancelAndFinish()
        }
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(application, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    private fun cancelAndFinish() {
        callback?.onCancel()
        callback = null
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets a recreated instance report the path of the capture still pending.
        outState.putParcelable("outputUri", outputUri)
        outState.putString("outputFile", outputFile?.absolutePath)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 256) {
            // On Android 10 and later the result is the content URI string; before that it is the
            // absolute file path. If that value is null, the callback gets an empty string.
            callback?.onCaptured((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) outputUri?.toString() else outputFile?.absolutePath) ?: "")
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On cancel or failure, the MediaStore row made by insertImageUri is deleted so no
                // empty image entry is left behind.
                outputUri?.let {
                    try {
                        contentResolver.delete(it, null, null)
                    } catch (e: Exception) {
                        ALog.e("SystemCameraActivity", e.message)
                    }
                }
            }
            callback?.onCancel()
        }
        callback = null
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation only the saved URI and path are reloaded and no new capture starts. The
        // capture already in progress returns its result through onActivityResult.
        if (savedInstanceState != null) {
            outputUri = savedInstanceState.getParcelable("outputUri")
            outputFile = savedInstanceState.getString("outputFile")?.let { File(it) }
            return
        }
        try {
            prepareOutputFile()
            if (outputUri != null) launchCamera()
        } catch (e: Exception) {
            ALog.e("SystemCameraActivity", e.message)
        }
    }
}
