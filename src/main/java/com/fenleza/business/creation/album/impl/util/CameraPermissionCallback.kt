/*
 * Reacts to the answer to the camera permission request made by CameraButtonClickListener. On a
 * grant it logs the authorization, permission-check and enter-page events, then opens the camera,
 * whose result reaches the callback through CameraCaptureCallback. On a denial it logs a failed
 * permission check and shows a dialog. That dialog's cancel button logs an authorization result,
 * and its other button opens the app settings; neither button repeats the request. The params
 * helper builds the shared authorization payload, which differs only in callback_result.
 */
package com.fenleza.business.creation.album.impl.util

import android.Manifest
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.fenleza.business.creation.album.api.AlbumTrackerConfig
import com.fenleza.business.creation.album.impl.AlbumConstants
import com.fenleza.resource.ResourceStrings
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.permission.PermissionCallback
import com.bytedance.flow.butterfly.permission.PermissionRequester
import com.bytedance.flow.butterfly.systemcamera.CameraLauncher
import com.bytedance.tux.util.findActivity
import org.json.JSONObject

class CameraPermissionCallback(
    private val context: Context,
    private val trackerConfig: AlbumTrackerConfig,
    private val callback: (String) -> Unit
) : PermissionCallback {

    override fun onGranted() {
        // callback_result "1" marks a grant made through the request, as opposed to the "3" logged
        // when the permission was already held.
        val params = params("1")
        CommonEventTracker.trackWithContext(
            "callback_system_camera_authorization",
            params,
            context = context
        )

        val permissionParams = JSONObject().apply {
            put("permission_status", 1)
            put("page_name", "camera")
        }
        CommonEventTracker.trackWithContext(
            "camera_permission_check", permissionParams, context = context
        )

        val pageParams = JSONObject(
            mapOf(
                "page_name" to "camera",
                "from_page" to "album"
            )
        )
        CommonEventTracker.trackWithContext(
            "enter_page", pageParams, context = context
        )

        CameraLauncher.open(null, CameraCaptureCallback(context, callback))
    }

    override fun onDenied(denies: Array<String>) {
        val activity = context.findActivity()
        if (activity != null) {
            ActivityCompat.shouldShowRequestPermissionRationale(
                activity, Manifest.permission.CAMERA
            )
        }

        val permissionParams = JSONObject().apply {
            put("permission_status", 0)
            put("page_name", "camera")
        }
        CommonEventTracker.trackWithContext(
            "camera_permission_check", permissionParams, context = context
        )

        // Built on the stored context, so that context must be able to host a dialog. Only the
        // cancel button logs anything, with callback_result "2"; the settings button records
        // nothing.
        val alert = AlertDialog.Builder(context)
            .setTitle(context.getString(AlbumConstants.StringIds.cameraPermissionDeniedTitle))
            .setNegativeButton(ResourceStrings.getString(AlbumConstants.StringIds.permissionDeniedCancel)) { _, _ ->
                val params = params("2")
                CommonEventTracker.trackWithContext(
                    "callback_system_camera_authorization",
                    params,
                    context = context
                )
            }
            .setPositiveButton(ResourceStrings.getString(AlbumConstants.StringIds.permissionGoToSettings)) { _, _ ->
                PermissionRequester.openAppSettings(context)
            }.create()

        alert.show()
    }

    /**
     * page_name is always app_system_album, and for_function is the tracker name of the config's
     * enter type.
     */
    private fun params(result: String): JSONObject {
        return JSONObject().apply {
            put("callback_result", result)
            put("page_name", "app_system_album")
            put("for_function", trackerConfig.enterType.trackerName)
        }
    }
}
