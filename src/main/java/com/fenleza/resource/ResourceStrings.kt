/*
 * Resolves string resources through the application context from ProcessContext; getString
 * forwards to getString2.
 */
package com.fenleza.resource

import androidx.annotation.StringRes
import com.bytedance.flow.butterfly.util2.ProcessContext

object ResourceStrings {
    @JvmStatic
    fun getString2(@StringRes resId: Int, vararg args: Any): String {
        // Without arguments the plain overload is used, so the resource text is returned without
        // formatting.
        return if (args.isNotEmpty()) {
            ProcessContext.getAppContext().getResources().getString(resId, *args)
        } else {
            ProcessContext.getAppContext().getResources().getString(resId)
        }
    }

    /** The same text as getString2, under the name most callers use. */
    @JvmStatic
    fun getString(@StringRes resId: Int, vararg args: Any): String = getString2(resId, *args)
}
