/*
 * Binder base limited to KotlinViewHolder holders, with onViewAttached kept as a no-op.
 */
package com.bytedance.flow.butterfly.recyclerview.multitype.binder

import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder

abstract class KotlinItemViewBinder<T, VH : KotlinViewHolder> : ItemViewBinder<T, VH>() {

    override fun onViewAttached(viewHolder: VH) {

    }
}
