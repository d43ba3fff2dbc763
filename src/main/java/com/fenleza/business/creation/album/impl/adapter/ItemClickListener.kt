/*
 * Callback that receives the tapped image string from ImageUrlAdapter.
 */
package com.fenleza.business.creation.album.impl.adapter

interface ItemClickListener {
    fun onUrlSelected(url: String)
}
