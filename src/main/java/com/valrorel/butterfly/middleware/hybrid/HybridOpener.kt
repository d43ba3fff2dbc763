/*
 * Returns silently for a null or empty schema and passes every other schema to SparkLauncher.open.
 */
package com.valrorel.butterfly.middleware.hybrid

import android.content.Context
import android.os.Bundle

object HybridOpener {
    fun open(context: Context, schema: String?, params: Bundle?) {
        if (schema.isNullOrEmpty())
            return
        SparkLauncher.open(context, schema, params)
    }
}
