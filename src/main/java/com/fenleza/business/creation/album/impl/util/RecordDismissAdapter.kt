/*
 * Relays a chosen record and image, either of which may be null, to the optional callback, then
 * dismisses the album fragment with state loss allowed.
 */
package com.fenleza.business.creation.album.impl.util

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import com.fenleza.business.creation.album.impl.fragment.AlbumFragment

class RecordDismissAdapter(
    private val callback: (
        (CreationRecord?, CreationImage?) -> Unit)?,
    private val fragment: AlbumFragment
) : Function2<CreationRecord?, CreationImage?, Unit> {

    override fun invoke(record: CreationRecord?, image: CreationImage?) {
        callback?.invoke(record, image)
        // Runs even when no callback was supplied, and only after the callback, so the callback
        // executes before dismissal is requested.
        fragment.dismissAllowingStateLoss()
    }
}
