package com.fenleza.business.creation.album.impl.model

import com.fenleza.business.creation.album.impl.R
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder

/** The album grid's one cell when a list has no photos: its layout says so, nothing is bound. */
class EmptyItemBinder : LayoutViewBinder<EmptyMediaModel>() {
    override fun getLayoutResId2(): Int = R.layout.album_empty_item

    override fun bindItem(holder: KotlinViewHolder, item: EmptyMediaModel) {
    }
}
