/*
 * Wraps an optional record-and-image callback. When invoked, it passes both values, nulls
 * included, to that callback if one was given, then dismisses the album fragment allowing state
 * loss.
 */
package com.fenleza.business.creation.album.impl.util

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord

import com.fenleza.business.creation.album.impl.fragment.AlbumFragment

internal class CreationResultCallback(
    private val callback: ((CreationRecord?, CreationImage?) -> Unit)?,
    private val fragment: AlbumFragment
) : (CreationRecord?, CreationImage?) -> Unit {
    override fun invoke(recordInfo: CreationRecord?, image: CreationImage?) {
        invoke0(recordInfo, image)
    }

    private fun invoke0(recordInfo: CreationRecord?, image: CreationImage?) {
        callback?.invoke(recordInfo, image)
        fragment.dismissAllowingStateLoss()
    }
}
