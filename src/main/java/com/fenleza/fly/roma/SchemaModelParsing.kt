package com.fenleza.fly.roma

import android.app.Activity

/**
 * The schema model a route opened this activity with (the `param_schema_model` extra), or null
 * when it is missing or of another type.
 */
inline fun <reified T> Activity.parseSchemaModel(): T? =
    intent?.extras?.getSerializable("param_schema_model") as? T
