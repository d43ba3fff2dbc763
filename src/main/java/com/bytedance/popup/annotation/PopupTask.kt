package com.bytedance.popup.annotation

/**
 * Names a popup task (key).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PopupTask(val key: String)
