package com.bytedance.ies.powerpermissions

/**
 * Permissions to ask for together, and the listener that gets one result for each.
 */
class PermissionRequest(private val permissions: List<String>, val listener: ResultListener) {
    fun permissions(): List<String> = permissions

    /**
     * Asks for the permissions that are not held yet; the listener hears the answer.
     */
    fun send() {
        FakeActivityRequester(this).requestPermissions()
    }
}
