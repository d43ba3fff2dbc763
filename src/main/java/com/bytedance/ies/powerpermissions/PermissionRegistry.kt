/*
 * Maps permission name strings to Permission handlers so callers can look up a name or check
 * whether it is supported. The map is filled once, when the object is first used, and only if
 * FeatureFlags.isEnabled() is true at that moment. Otherwise it stays empty and every lookup
 * misses. Each handler is stored under its own name(), so if two handlers report the same name,
 * only the one registered later stays.
 */
package com.bytedance.ies.powerpermissions

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.powerpermissions.permission.CalendarPermission
import com.bytedance.ies.powerpermissions.permission.CameraPermission
import com.bytedance.ies.powerpermissions.permission.ContactsPermission
import com.bytedance.ies.powerpermissions.permission.LocationPermission
import com.bytedance.ies.powerpermissions.permission.MicrophonePermission
import com.bytedance.ies.powerpermissions.permission.NamedPermission
import com.bytedance.ies.powerpermissions.permission.Permission
import com.bytedance.ies.powerpermissions.permission.PhonePermission
import com.bytedance.ies.powerpermissions.permission.SensorPermission
import com.bytedance.ies.powerpermissions.permission.SmsPermission
import com.bytedance.ies.powerpermissions.permission.StoragePermission

/**
 * Registry of the supported permission handlers, keyed by permission name.
 */
object PermissionRegistry {

    /**
     * This is declared before the init block so the map already exists when the handlers register
     * themselves.
     */
    private val permissionHandlers = HashMap<String, Permission>()
    /**
     * Returns null for an unknown name, and for every name when the flag was off.
     */
    fun getHandler(permission: String): Permission? {
        MethodCollector.i(28053)
        val handler = permissionHandlers[permission]
        MethodCollector.o(28053)
        return handler
    }

    init {
        // The flag is read only once, at first access to the object, and a later change does not
        // refill the map.
        if (FeatureFlags.isEnabled()) {
            // Register the built-in permission handlers.
            StoragePermission().register()
            // These two are NamedPermission handlers that are given their name string directly.
            NamedPermission("android.permission.ACCESS_MEDIA_LOCATION").register()
            NamedPermission("android.permission.ACCESS_BACKGROUND_LOCATION").register()
            CameraPermission().register()
            LocationPermission().register()
            ContactsPermission().register()
            CalendarPermission().register()
            MicrophonePermission().register()
            PhonePermission().register()
            SmsPermission().register()
            SensorPermission().register()
        }
    }

    /** Returns whether a handler is registered for the given permission. */
    fun hasPermission(permission: String): Boolean {
        MethodCollector.i(28139)
        val registered = permissionHandlers.containsKey(permission)
        MethodCollector.o(28139)
        return registered
    }

    /**
     * Registers this handler under its permission name.
     */
    private fun Permission.register() {
        MethodCollector.i(28140)
        permissionHandlers[this.name()] = this
        MethodCollector.o(28140)
    }
}
