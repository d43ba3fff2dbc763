@file:JvmName("ResourceStrings")

package com.fenleza.resource

import androidx.annotation.StringRes
import com.bytedance.flow.butterfly.util2.ProcessContext

/**
 * Without args the resource text is returned unformatted, so '%' signs stay literal.
 */
fun getString2(@StringRes resId: Int, vararg args: Any): String {
    return if (args.isNotEmpty()) {
        ProcessContext.getAppContext().getResources().getString(resId, *args)
    } else {
        ProcessContext.getAppContext().getResources().getString(resId)
    }
}
