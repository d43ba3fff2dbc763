package com.bytedance.ies.powerpermissions.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * A handler for one runtime permission: its name, and whether the app holds it.
 */
abstract class Permission {
    abstract fun name(): String

    open fun isGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, name()) == PackageManager.PERMISSION_GRANTED
}
