package com.bytedance.flow.butterfly.livedatabus.artwork

import com.fenleza.fly.roma.HomeSchemaModel

/** An artwork was saved again from its edit page; [schemaModel] carries the updated artwork. */
data class UpdateArtworkSuccessEvent(val schemaModel: HomeSchemaModel)
