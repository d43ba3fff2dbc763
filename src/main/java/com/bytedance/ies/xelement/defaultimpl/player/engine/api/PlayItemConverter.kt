/*
 * Turns a nullable DataSource into a PlayerEventInfo that carries its play URL, local path and
 * play model, and passes the result to the callback.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.DataSourceTransformer
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerEventInfo
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.DataSource

open class PlayItemConverter : DataSourceTransformer<DataSource> {
  override fun convert(dataSource: DataSource?, callback: ((p0: PlayerEventInfo?) -> Unit)?) {
    // A null source gives null, and the callback still runs with that null.
    val playItemInfo = dataSource?.let {
      PlayerEventInfo(
        playUrl = dataSource.playUrl,
        localPath = dataSource.localPath,
        playModel = dataSource.playModel
      )
    }
    callback?.invoke(playItemInfo)
  }
}
