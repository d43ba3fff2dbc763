package com.bytedance.ies.powerpermissions.app

import android.annotation.SuppressLint
import android.content.Context

/**
 * The application context, handed in by PermissionsProvider when the process starts.
 */
@SuppressLint("StaticFieldLeak")
object AppContextHolder {
    lateinit var context: Context
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
