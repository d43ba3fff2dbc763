/*
 * Chooses once, when the object is initialized, which permission grants image reading, and checks
 * whether the app context holds it.
 */
package com.fenleza.business.creation.album.api

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.bytedance.flow.butterfly.util2.DisplayUtils

object StoragePermission {
    val permission: String

    fun hasPermission(): Boolean {
        return ContextCompat.checkSelfPermission(DisplayUtils.appContext, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * On API 33 (TIRAMISU) and later, READ_MEDIA_IMAGES takes the place of READ_EXTERNAL_STORAGE
     * for reading images.
     */
    init {
        var p = Manifest.permission.READ_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            p = Manifest.permission.READ_MEDIA_IMAGES
        }
        permission = p
    }
}
