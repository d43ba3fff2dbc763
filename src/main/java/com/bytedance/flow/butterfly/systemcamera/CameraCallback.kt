/*
 * Callback for a photo capture: onCaptured receives the result path, and onCancel does nothing
 * unless overridden.
 */
package com.bytedance.flow.butterfly.systemcamera

interface CameraCallback {
    fun onCancel() {
    }

    fun onCaptured(path: String)
}
