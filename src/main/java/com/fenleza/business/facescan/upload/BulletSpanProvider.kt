package com.fenleza.business.facescan.upload

import android.graphics.Color
import android.os.Build
import android.text.style.BulletSpan
import com.bytedance.flow.butterfly.util2.DimensionUtils

/**
 * Creates the bullet span for the tips. The constructor with color and radius
 * needs API 28; older versions get the default bullet with only the gap width.
 */
internal object BulletSpanProvider : () -> BulletSpan {

    override fun invoke(): BulletSpan {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Bullet radius is 2dp here; the gap stays 4dp on both paths, so tip text lines up the
            // same on every version.
            return BulletSpan(DimensionUtils.dpToPx(4), Color.parseColor("#A6000000"), DimensionUtils.dpToPx(2))
        } else {
            return BulletSpan(DimensionUtils.dpToPx(4))
        }
    }
}
