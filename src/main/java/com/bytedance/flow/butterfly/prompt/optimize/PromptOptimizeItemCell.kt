/*
 * Renders one prompt recommendation as a PowerList cell. When the cell is tapped, it passes the
 * item's text to the PromptOptimizeAbility found in the item view's provider scope. Nothing
 * happens if no ability is registered there.
 */
package com.bytedance.flow.butterfly.prompt.optimize

import com.fenleza.venus.ShapeLinearLayout
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.provider.ProviderExtensions
import com.bytedance.tux.input.TuxTextView

class PromptOptimizeItemCell :
    PowerCell<PromptOptimizeItem>() {

    override fun getLayoutId(): Int {
        return R.layout.prompt_optimize_item_cell
    }

    override fun bindCell(item: PromptOptimizeItem) {
        // Only white items override the container fill color. Other items keep whatever fill the
        // layout gives them.
        if (item.isWhite) {
            context?.run {
                val color = getColor(R.color.prompt_optimize_item_background)
                itemView.findViewById<ShapeLinearLayout>(R.id.prommpt_optimize_item_container)?.modifyAttribute(fillColor = color)
            }
        }
        itemView.findViewById<TuxTextView>(R.id.prompt_optimize_item_text)?.text = item.content
        // The click listener is debounced so that rapid repeated taps do not apply the same prompt
        // several times.
        itemView.findViewById<ShapeLinearLayout>(R.id.prommpt_optimize_item_container)?.setDebouncedClickListener {
            // Look up the ability from the view's provider container and apply the selected prompt
            AssemProviderUtils.getAbility(ProviderExtensions.findScope(itemView), PromptOptimizeAbility::class.java, null)
                ?.applyPrompt(item.content)
        }
    }

}
