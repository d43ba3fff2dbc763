/*
 * Handles a tap on the album dialog's camera button. It logs the click, then opens the system
 * camera right away if the camera permission is already granted. Otherwise it requests the
 * permission and leaves the outcome to CameraPermissionCallback. Either path ends with the
 * captured URI string reaching the callback, through CameraLauncherCallback or
 * CameraCaptureCallback. The already-granted branch logs the same three events as
 * CameraPermissionCallback.onGranted, with callback_result "3" in place of "1".
 */
package com.fenleza.business.creation.album.impl.util

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.fenleza.business.creation.album.api.AlbumTrackerConfig
import com.fenleza.business.creation.album.impl.AlbumConstants
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.permission.PermissionRequester
import com.bytedance.flow.butterfly.systemcamera.CameraLauncher
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.DisplayUtils
import org.json.JSONObject

class CameraButtonClickListener(
    private val fragment: DialogFragment,
    private val trackerConfig: AlbumTrackerConfig,
    private val callback: (String) -> Unit
) : (View) -> Unit {

    override fun invoke(view: View) {
        CommonEventTracker.trackWithContext("click_camera", context = fragment.context)

        // Falls back to the application context when no activity is on top, so the permission
        // check, event logging and string lookups still have a context. The click event above uses
        // the fragment's own context instead, which is nullable.
        val context = ActivityStack.getTopActivity() ?: DisplayUtils.appContext
        val permissions = arrayOf(Manifest.permission.CAMERA)

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            val params = JSONObject().apply {
                put("callback_result", "3")
                put("page_name", "app_system_album")
                put("for_function", trackerConfig.enterType.trackerName)
            }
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

            CameraLauncher.open(
                null,
                CameraLauncherCallback(context, callback)
            )
        } else {
            // Passes the localized title and message and the dialog's window, or null if the
            // fragment has no dialog. The grant or denial is handled later in
            // CameraPermissionCallback, not here.
            PermissionRequester.requestPermissions(
                null,
                permissions,
                context.getString(AlbumConstants.StringIds.cameraPermissionTitle),
                context.getString(AlbumConstants.StringIds.cameraPermissionMessage),
                CameraPermissionCallback(context, trackerConfig, callback),
                fragment.dialog?.window
            )
        }
    }
}
