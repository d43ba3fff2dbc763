/*
 * Asks for runtime permissions without a calling activity: permissions already held are answered
 * at once, and otherwise a callback waits under a fresh key until FakeActivity runs it.
 */
package com.bytedance.ies.powerpermissions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.bytedance.ies.powerpermissions.app.AppContextHolder
import com.bytedance.ies.powerpermissions.model.PermissionResult
import java.util.UUID

/**
 * Asks the system through FakeActivity: the request waits in PendingRequestRegistry under a key
 * that the activity's intent carries, and the activity finishes once the answer is in.
 */
class FakeActivityRequester(request: PermissionRequest) : PermissionRequester(request) {

    override fun performRequest(request: PermissionRequest?, vararg permissions: String) {
        request ?: return
        val context = AppContextHolder.context
        val missing = permissions.filterNot { isGranted(context, it) }
        // When all are held, each one is answered true, in the given order, and no activity
        // starts.
        if (missing.isEmpty()) {
            request.listener.onResult(*permissions.map { PermissionResult(it, true) }.toTypedArray())
            return
        }
        val key = UUID.randomUUID().toString()
        PendingRequestRegistry.putCallback(key) { activity ->
            activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { answers ->
                activity.finish()
                // Only the missing permissions were launched; asking for CAMERA and RECORD_AUDIO
                // with CAMERA held launches RECORD_AUDIO alone, so CAMERA's answer comes from
                // isGranted.
                request.listener.onResult(*permissions.map {
                    PermissionResult(it, answers[it] ?: isGranted(activity, it))
                }.toTypedArray())
            }.launch(missing.toTypedArray())
        }
        // The stored context is the application context, which needs the new-task flag to start an
        // activity.
        context.startActivity(Intent(context, FakeActivity::class.java)
            .putExtra("power_permission_request_key", key)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * A handler found for the name decides first, as StoragePermission does; otherwise the
     * system's own check decides.
     */
    private fun isGranted(context: Context, permission: String): Boolean =
        PermissionRegistry.getHandler(permission)?.isGranted(context)
            ?: (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
}
