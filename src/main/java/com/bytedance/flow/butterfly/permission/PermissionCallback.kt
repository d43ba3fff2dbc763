/*
 * Reports a permission request's outcome: granted, or denied with a permission array.
 */
package com.bytedance.flow.butterfly.permission

interface PermissionCallback {
    fun onGranted()
    fun onDenied(denies: Array<String>)
}
