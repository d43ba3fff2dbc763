package com.bytedance.popup.annotation

/**
 * Names a popup in the events PopupEventReporter sends (popup_key).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PopupKey(val value: String)
