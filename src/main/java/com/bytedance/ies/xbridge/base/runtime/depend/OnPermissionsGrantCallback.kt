package com.bytedance.ies.xbridge.base.runtime.depend

/**
 * Receives the results of a permission request
 */
interface OnPermissionsGrantCallback {
    /**
     * @param onPermissionsGrantResults return permission request results
     * The array of the OnPermissionsGrantResult
     */
    fun onResult(onPermissionsGrantResults: Array<OnPermissionsGrantResult>)
}
