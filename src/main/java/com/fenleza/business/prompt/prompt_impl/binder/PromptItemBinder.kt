/*
 * Binds a PromptWord into a list row: its text fills the row's text view, and a tap hands the
 * bound word to the callback supplied by the list's owner.
 */
package com.fenleza.business.prompt.prompt_impl.binder

import com.fenleza.business.prompt.prompt_impl.R
import com.fenleza.business.prompt.prompt_impl.theme.PromptWord
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.tux.input.TuxTextView

//展示关键词的Cell
class PromptItemBinder(private val onItemClickCallback: (PromptWord) -> Unit) : LayoutViewBinder<PromptWord>() {

    override fun getLayoutResId2() = R.layout.layout_prompt_item
    override fun bindItem(holder: KotlinViewHolder, item: PromptWord) {
        // If the container or the text view is missing, the text is left unset and no error is
        // raised.
        holder.containerView?.findViewById<TuxTextView>(R.id.prompt_theme_word)?.text = item.text
        holder.itemView.setDebouncedClickListener {
            onItemClickCallback.invoke(item)
        }
    }
}
