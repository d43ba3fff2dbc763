/*
 * Lazily supplies the notice page scheme model from the activity's intent extras. It falls back to
 * the given default when the intent, the extras or a matching model is missing.
 */
package com.fenleza.business.profile.notice

import android.app.Activity
import com.fenleza.fly.roma.NoticePageSchemeModel
import java.io.Serializable

class SchemaModelSupplier(
    private val activity: Activity,
    private val defaultValue: Serializable?
) : Function0<Serializable?> {

    override fun invoke(): Serializable? = readSchemaModel()

    private fun readSchemaModel(): Serializable? = activity.intent?.extras?.getSerializable("param_schema_model") as? NoticePageSchemeModel ?: defaultValue

}
