/*
 * Supplies the schema model passed in the activity's intent extras under param_schema_model. It
 * returns the fallback when the intent, the extras or a value of that type is missing.
 */
package com.fenleza.business.creation.result

import android.app.Activity
import com.fenleza.fly.roma.ResultActivitySchemaModel
import java.io.Serializable

class SchemaModelProvider(
    private val activity: Activity,
    private val fallback: Serializable
) : () -> Serializable {
    override fun invoke(): Serializable {
        return activity.intent?.takeIf { it.extras != null }?.extras
            ?.getSerializable("param_schema_model")
            ?.let { it as? ResultActivitySchemaModel } ?: fallback
    }
}
