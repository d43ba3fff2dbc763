package com.bytedance.popup.annotation

/**
 * Names a popup (its name in the popup layer's logs and events).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PopupName(val name: String)
