package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.controller

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.PlayItemConverter
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.DataSourceTransformer
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.PlayOptions
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener.BasePlayerListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.ErrorCode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.MediaSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.DataSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.reflect.ListenerHolder

/**
 * The engine's own plugin between its queue and its player: each data source the queue makes current is turned
 * into a media source (by [PlayItemConverter] until another transformer is set) and played from its start.
 */
internal class DefaultPlayQueueDelegate : BasePlayerListener() {
    private var transformer: DataSourceTransformer<DataSource> = PlayItemConverter()

    // Options added as listeners are only held: PlayOptions has no member to tell them through.
    private val listeners = ListenerHolder<PlayOptions?>()

    fun setDataSourceTransformer(transformer: DataSourceTransformer<DataSource>) {
        this.transformer = transformer
    }

    fun addListener(options: PlayOptions?) = listeners.add(options)

    fun removeListener(options: PlayOptions?) = listeners.remove(options)

    override fun onDataSourceChanged(dataSource: DataSource?) {
        transformer.convert(dataSource) { info ->
            info?.let { attachInfo?.playbackControls?.play(0L, MediaSource(it)) }
        }
    }

    override fun onStop() {}

    override fun onPause() {}

    override fun onError(code: ErrorCode) {}
}
