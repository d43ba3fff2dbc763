package com.bytedance.lynx.hybrid

import com.bytedance.lynx.spark.schema.model.SparkSchemaParam

/** The params of the lite Lynx kit view, which renders a template with no engine features beyond it. */
open class LiteLynxKitInitParams(hybridSchemaParam: SparkSchemaParam? = null) : LynxKitInitParams(hybridSchemaParam)
