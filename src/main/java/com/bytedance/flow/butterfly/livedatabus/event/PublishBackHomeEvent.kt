package com.bytedance.flow.butterfly.livedatabus.event

import com.fenleza.fly.roma.HomeSchemaModel

/** Posted by a publish page that returns to the home page it was opened from, with the home page's model. */
data class PublishBackHomeEvent(val model: HomeSchemaModel)
