package com.bytedance.ies.powerpermissions

/**
 * Base class that requests the permissions listed by its [PermissionRequest].
 */
abstract class PermissionRequester(private var request: PermissionRequest? = null) {

    /**
     * Performs the request for the given permissions.
     */
    abstract fun performRequest(request: PermissionRequest?, vararg permissions: String)

    /**
     * Requests the permissions of the current request, or none if there is no request.
     */
    fun requestPermissions() {
        // With no request, performRequest still runs, receiving null and an empty permission list.
        val permissions = request?.permissions()?.toTypedArray() ?: arrayOf()
        performRequest(request, *permissions)
    }
}
