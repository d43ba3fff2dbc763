/*
 * Checks, requests and reports Android runtime permissions. checkPermissions and hasPermissions
 * only read the current grant state. requestPermissions finds a FragmentActivity and drops the
 * permissions already granted. It passes the rest to a ReqPermissionFragment found by tag, or adds
 * a new one with no view. That fragment's callback turns the grant results into onGranted, or into
 * onDenied with the denied names. An optional tip is shown through the lambda given with the
 * request and hidden when results arrive. openAppSettings opens the system details page for this
 * app.
 */
package com.bytedance.flow.butterfly.permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Window
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.component.findComponentByClass
import com.bytedance.flow.butterfly.extensions.findActivity
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.news.common.service.manager.ext.ServiceLocator

/**
 * 权限请求
 */
object PermissionRequester {

    /**
     * 检查权限（不发起请求）
     */
    fun checkPermissions(context: Context, permissions: Array<String>): PermissionResult {
        // 空权限列表
        val validPermissions = permissions.filter { it.isNotEmpty() }
        // Empty entries are removed before checking, so an empty array, or one holding only empty
        // strings, returns granted with an empty map.
        if (validPermissions.isEmpty()) {
            return PermissionResult(true, emptyMap())
        }

        // 兼容Android 6.0之前的版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 every entry of the raw array, empty ones included, is marked
            // granted without any check.
            val permMap = ArrayMap<String, Boolean>()
            for (per in permissions) {
                permMap[per] = true
            }
            return PermissionResult(true, permMap)
        }

        // 检查权限
        val permMap = ArrayMap<String, Boolean>(validPermissions.size)
        // allGranted starts true and is ANDed with each result. With CAMERA granted and
        // RECORD_AUDIO denied it ends false, while the map still holds true and false for each.
        var allGranted = true

        for (per in validPermissions) {
            // isPermissionGranted treats an empty string as granted, but empty strings were
            // already removed above.
            val result = context.isPermissionGranted(per)
            permMap[per] = result
            allGranted = allGranted && result
        }

        return PermissionResult(allGranted, permMap)
    }

    /**
     * 打开设置响应权限
     */
    fun openAppSettings(context: Context) {
        // Any failure to start the settings screen is caught and ignored, for example when no
        // activity handles the intent, so the caller never sees an exception.
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package: URI with this app's own package name selects its details page.
            intent.data = Uri.parse("package:${context.packageName}")
            context.startActivity(intent)
        } catch (e: Throwable) {
        }
    }

    /**
     * 直接请求权限
     */
    fun requestPermissions(context: Context?, permissions: Array<String>, title: String? = null, message: String? = null, callback: PermissionCallback?, window: Window? = null) {
        // A given context wins, and the top activity from ActivityStack is used only when context
        // is null. If no FragmentActivity results, every requested permission is reported denied.
        val activity = (context ?: ActivityStack.getTopActivity())?.findFragmentActivity()
        if (activity == null) {
            callback?.onDenied(permissions)
            return
        }

        // 过滤已经获取的权限
        val nonGrantedPermissions = mutableListOf<String>()
        for (per in permissions) {
            // Only missing permissions go to the fragment. If none are missing, the else branch
            // calls onGranted without showing a dialog.
            if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {
                nonGrantedPermissions.add(per)
            }
        }

        // 有权限需要申请
        if (nonGrantedPermissions.isNotEmpty()) {
            // 找到宿主，添加fragment
            val fragmentManager = activity.supportFragmentManager
            // Reusing the fragment found by tag keeps one request fragment per activity.
            // commitAllowingStateLoss lets the add go ahead even after the activity's state has
            // been saved.
            var fragment = fragmentManager.findFragmentByTag(ReqPermissionFragment.getTag()) as? ReqPermissionFragment
            if (fragment == null) {
                fragment = ReqPermissionFragment()
                fragmentManager.beginTransaction().add(fragment, ReqPermissionFragment.getTag()).commitAllowingStateLoss()
            }

            // 未到海外, 并且title和message都不为空
            val appInfoService = ServiceLocator.getService(AppInfoService::class)
            // A tip needs AppInfoService to exist and report not oversea, and both title and
            // message must be non-empty. A missing service yields null, which fails the == true
            // check.
            val hasTips = appInfoService?.isOversea?.not() == true && title?.isNotEmpty() == true && message?.isNotEmpty() == true

            // 创建tip, 并请求权限
            val tip = if (hasTips) {
                // tip stays null when hasTips is false or no PermissionTipProvider component is
                // found, and every later use is null-safe.
                findComponentByClass(PermissionTipProvider::class.java)?.create(activity, window)
            } else null
            // The callback is set before requestPermissionsAsync is called. Its permissions
            // parameter shadows the outer array and holds the names that came back with the
            // results.
            fragment.setPermissionCallback { permissions, grantResults ->
                tip?.hideTip()
                var allAllowed = true
                val deniedPermissions = mutableListOf<String>()
                // Results are paired with names by index, and only PERMISSION_DENIED counts as
                // failure. For names [CAMERA, RECORD_AUDIO] with results [GRANTED, DENIED], the
                // result is onDenied([RECORD_AUDIO]). An empty results array leads to onGranted.
                for (index in grantResults.indices) {
                    if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                        allAllowed = false
                        permissions.getOrNull(index)?.let {
                            deniedPermissions.add(it)
                        }
                    }
                }
                if (allAllowed) callback?.onGranted()
                else callback?.onDenied(deniedPermissions.toTypedArray())
            }
            // Only the missing subset is requested, so denied names always come from that subset.
            // Null title or message become empty strings for showTip.
            fragment.requestPermissionsAsync(nonGrantedPermissions.toTypedArray()) {
                tip?.showTip(title ?: "", message ?: "")
            }
        }
        // 已经获取到所有的权限
        else {
            callback?.onGranted()
        }
    }

    /**
     * 是否拥有所有权限
     */
    fun hasPermissions(context: Context?, permissions: Array<String>): Boolean {
        // Unlike requestPermissions, a given context that has no activity falls back to the top
        // activity. With neither it returns false, and an empty array returns true.
        val activity = context.findActivity() ?: ActivityStack.getTopActivity() ?: return false
        for (per in permissions) {
            if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

}
