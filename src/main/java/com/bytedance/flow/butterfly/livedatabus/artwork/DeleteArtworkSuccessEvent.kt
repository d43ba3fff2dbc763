package com.bytedance.flow.butterfly.livedatabus.artwork

import com.fenleza.fly.roma.HomeSchemaModel

/** An artwork was deleted from its edit page; [schemaModel] carries the artwork as it was. */
data class DeleteArtworkSuccessEvent(val schemaModel: HomeSchemaModel)
