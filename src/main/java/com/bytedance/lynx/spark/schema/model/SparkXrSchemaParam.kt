/*
 * Adds xrEnabled, an icon name and an app title, each with a fixed default, to the base schema
 * fields.
 */
package com.bytedance.lynx.spark.schema.model

import com.bytedance.lynx.hybrid.base.HybridKitType

class SparkXrSchemaParam(engineType: HybridKitType = HybridKitType.UNKNOWN) : SparkSchemaParam(engineType) {
    var xrEnabled = false
    var icon = "spark_icon"
    var appTitle = "App Title"
}
