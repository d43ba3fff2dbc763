/*
 * Concrete page schema model; all fields come from AbsSparkPageSchemaParam, and nothing is added.
 */
package com.bytedance.lynx.spark.schema.model

import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.spark.schema.model.AbsModel.AbsSparkPageSchemaParam

class SparkPageSchemaParam(engineType: HybridKitType = HybridKitType.UNKNOWN) : AbsSparkPageSchemaParam(engineType)
