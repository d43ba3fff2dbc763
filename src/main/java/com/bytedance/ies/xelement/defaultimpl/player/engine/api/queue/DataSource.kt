package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * One item of a play queue: its id, and where it plays from (a url, a local file, or a play model).
 */
open class DataSource(
    val id: String,
    var playUrl: String? = null,
    var localPath: String? = null,
    var playModel: Any? = null
)
