/*
 * A tip that can be shown with a title and description, then hidden.
 */
package com.bytedance.flow.butterfly.permission

interface PermissionTip {
    fun showTip(title: String, description: String)
    fun hideTip()
}
