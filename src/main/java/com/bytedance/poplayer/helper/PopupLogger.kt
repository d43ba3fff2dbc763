/*
 * Top-level logging helpers that forward messages to the loggers in MetricParser.config();
 * logPopupManager adds the tag PopupManager.
 */
@file:JvmName("PopupLogger")

package com.bytedance.poplayer.helper

import com.bytedance.poplayer.core.MetricParser

fun logPopupManager(msg: String) {
    MetricParser.config().tagLogger.invoke("PopupManager", msg)
}

fun logPopup(msg: String) {
    MetricParser.config().messageLogger.invoke(msg)
}
