/*
 * ViewHolder that caches child views by id after the first successful lookup. Misses are not
 * cached, so a missing id is searched again on every call.
 */
package com.bytedance.flow.butterfly.input

import android.view.View

import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder

internal class EmojiViewHolder(itemView: View) : KotlinViewHolder(itemView) {

    private val viewCache = mutableMapOf<Int, View>()

    fun findItemView(id: Int): View? {
        return viewCache[id] ?: containerView?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }
}
