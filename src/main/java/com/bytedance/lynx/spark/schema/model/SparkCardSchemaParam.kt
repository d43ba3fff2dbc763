/*
 * Card schema model: the base SparkSchemaParam fields, with no additions.
 */
package com.bytedance.lynx.spark.schema.model

import com.bytedance.lynx.hybrid.base.HybridKitType

class SparkCardSchemaParam(engineType: HybridKitType = HybridKitType.UNKNOWN) :
    SparkSchemaParam(engineType)
