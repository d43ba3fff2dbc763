/*
 * Opens the preferences store named SHOW_PUBLISH_TOOLTIP_SP through the application context,
 * serving as the lazy initializer for ResultBottomFuncView's tooltip flag.
 */
package com.fenleza.business.creation.result

import android.content.SharedPreferences
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.util2.ProcessContext

internal object TooltipSpProvider : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return KevaPreferencesCache.getPreferences(ProcessContext.application(), "SHOW_PUBLISH_TOOLTIP_SP", false)
    }
}
