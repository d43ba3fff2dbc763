package com.bytedance.ies.powerpermissions

import com.bytedance.ies.powerpermissions.model.PermissionResult

/**
 * Receives the results of a permission request.
 */
interface ResultListener {
    /**
     * Receives the results of a permission request.
     *
     * @param results Array of results to be returned to the implementation.
     */
    fun onResult(vararg results: PermissionResult)
}
