/*
 * Wraps the callback-based PermissionRequester in a suspend function and provides the
 * single-permission check that checkPermissions uses. checkOrRequestPermissions first checks
 * without prompting. It returns early when all permissions are granted or the context has no
 * activity. Otherwise it suspends until the request callback resumes it with a map for each
 * permission.
 */
package com.bytedance.flow.butterfly.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import com.bytedance.flow.butterfly.extensions.findActivity
import com.bytedance.flow.butterfly.extensions.resumeSafely
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 请求权限，并返回结果
 *
 * @param permissions 权限列表
 * @param title 权限窗2个可选参数
 */
suspend fun checkOrRequestPermissions(
    context: Context,
    permissions: Array<String>,
    title: (() -> String?)? = null,
    message: (() -> String?)? = null
): PermissionResult {

    // 检测权限
    val result = PermissionRequester.checkPermissions(context, permissions)
    if (result.granted) {
        return result
    }

    // 找到上下文对应的Activity ，没有就不弹窗
    val activity = context.findActivity() ?: return result

    // 发起请求，等待回调结果
    return suspendCancellableCoroutine { continuation ->
        val permMap = ArrayMap<String, Boolean>()
        // The title and message lambdas run only here, once a request is actually needed. The full
        // original array is passed, and requestPermissions filters out granted ones again.
        PermissionRequester.requestPermissions(
            context = activity,
            permissions = permissions,
            title = title?.invoke(),
            message = message?.invoke(),
            callback = object : PermissionCallback {
                override fun onGranted() {
                    permissions.forEach {
                        permMap[it] = true
                    }
                    continuation.resumeSafely(PermissionResult(true, permMap))
                }

                override fun onDenied(denies: Array<String>) {
                    permissions.forEach {
                        // Every requested name gets an entry that is true unless it appears in
                        // denies, so permissions granted earlier show true. With [CAMERA,
                        // RECORD_AUDIO] and denies [RECORD_AUDIO], the map is CAMERA=true and
                        // RECORD_AUDIO=false.
                        permMap[it] = !denies.contains(it)
                    }
                    continuation.resumeSafely(PermissionResult(false, permMap))
                }
            }
        )

        // Cancelling only logs. The request already handed to the fragment is not withdrawn.
        continuation.invokeOnCancellation {
            ALog.i("PermissionUtils", "checkOrRequestPermissions canceled.")
        }
    }
}

/**
 * 是否已经获取了权限
 *
 * @param permission 单个权限信息
 */
fun Context.isPermissionGranted(permission: String): Boolean {

    // 空权限视为已授权
    if (permission.isEmpty()) {
        return true
    }

    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}
