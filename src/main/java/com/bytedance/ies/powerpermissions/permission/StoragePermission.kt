package com.bytedance.ies.powerpermissions.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Reading shared storage: from Android 13 on, the system asks for the media permissions instead,
 * and holding the image one counts.
 */
class StoragePermission : NamedPermission("android.permission.READ_EXTERNAL_STORAGE") {
    override fun isGranted(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES") ==
                PackageManager.PERMISSION_GRANTED
        }
        return super.isGranted(context)
    }
}
