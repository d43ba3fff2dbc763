/*
 * Translates the page's permission name, asks the system whether the app holds that permission,
 * and answers "permitted" or "denied".
 */
package com.bytedance.ies.xbridge.system.bridge

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.system.methods.CheckPermissionMethod
import com.bytedance.ies.xbridge.system.model.CheckPermissionParams
import com.bytedance.ies.xbridge.system.model.CheckPermissionResult

/**
 * x.checkPermission: whether the app holds the permission the page names (camera, microphone,
 * location, photoAlbum, or an Android permission's own name): permitted or denied.
 */
class XCheckPermissionMethod : CheckPermissionMethod() {
    override fun execute(model: CheckPermissionParams, callback: CheckPermissionCallback, type: XBridgePlatformType) {
        val context = contextOf(Context::class.java) ?: run {
            callback.onFailure(0, "context is null")
            return
        }
        // Names outside the alias table pass through unchanged, so
        // "android.permission.READ_CONTACTS" is checked as it is.
        val permission = PERMISSIONS[model.permission] ?: model.permission
        // Any answer other than PERMISSION_GRANTED counts as denied. This only checks the
        // permission and never prompts the user.
        val granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        callback.onSuccess(CheckPermissionResult().apply { status = if (granted) "permitted" else "denied" })
    }

    companion object {
        /**
         * Maps the page's aliases to permissions: "camera" becomes CAMERA and "photoAlbum" becomes
         * READ_EXTERNAL_STORAGE. "location" asks only about the fine location permission.
         */
        private val PERMISSIONS = mapOf(
            "camera" to Manifest.permission.CAMERA,
            "microphone" to Manifest.permission.RECORD_AUDIO,
            "location" to Manifest.permission.ACCESS_FINE_LOCATION,
            "photoAlbum" to Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }
}
