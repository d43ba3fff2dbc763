package com.bytedance.flow.butterfly.livedatabus.e

/**
 * 通知权限被授予的事件
 */
data class NotificationPermissionGrantEvent(val isGranted: Boolean)
