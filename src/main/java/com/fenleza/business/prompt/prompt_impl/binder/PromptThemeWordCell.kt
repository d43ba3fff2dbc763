/*
 * Renders a small theme word tile, five to a row, in the same way as the big tile. Its size is
 * fixed at creation, and each bind sets the text, icon, tap handling and selection styling. A tap
 * forwards the item to ThemeWordViewModel, while the selected look comes from the item's own flag.
 */
package com.fenleza.business.prompt.prompt_impl.binder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fenleza.business.prompt.prompt_impl.R
import com.fenleza.business.prompt.prompt_impl.theme.ThemeWordItem
import com.fenleza.business.prompt.prompt_impl.vm.ThemeWordViewModel
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.prompt.InspirePromptReporter
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.ies.powerlist.PowerCell
import com.facebook.drawee.view.SimpleDraweeView

class PromptThemeWordCell : PowerCell<ThemeWordItem>() {
    override fun createItemView(group: ViewGroup): View {
        val itemView = inflateItemView(
            group,
            R.layout.layout_prompt_theme_word_small_item
        )
        // The side is one fifth of the width left after 120dp. At 1080px and 3px per dp that is
        // (1080 - 360) / 5 = 144px.
        val iconSize: Int =
            (ScreenUtils.getScreenWidth(context) - DimensionUtils.dpToPx(120)) / 5
        itemView.findViewById<FrameLayout>(R.id.prompt_theme_word_layout)!!
            ?.setViewSize(iconSize, iconSize)

        // Capping the label at the tile's side keeps long words from stretching the layout.
        val wordTextView = itemView.findViewById<BFTextView>(R.id.prompt_theme_word)!!
        //防止有的主题词太长，影响布局
        wordTextView?.maxWidth = iconSize

        return itemView
    }

    override fun bindCell(cellModel: ThemeWordItem) {
        super.bindCell(cellModel)

        itemView.findViewById<BFTextView>(R.id.prompt_theme_word)!!.text = cellModel.wordContent

        val wordIconImgView = itemView.findViewById<SimpleDraweeView>(R.id.prompt_theme_word_icon)!!
        wordIconImgView.setImageURI(cellModel.iconUrl)

        itemView.setOnClickListener {
            viewModel?.onThemeSelected(cellModel)

            // Reporting is posted to the view's message queue, so it runs after the selection call
            // returns and this tap's handling has finished.
            itemView.post {
                InspirePromptReporter.reportClickInspireEntry(context)
            }
        }

        //选中状态处理
        if (cellModel.selected) {
            // A selected icon shrinks to 88% with the mask shown. The else branch restores full
            // size and hides the mask, so a recycled view loses the look of its previous item.
            itemView.findViewById<SimpleDraweeView>(R.id.prompt_theme_word_icon)!!
                .scaleX = 0.88f
            itemView.findViewById<SimpleDraweeView>(R.id.prompt_theme_word_icon)!!
                .scaleY = 0.88f

            val selectedIconImgView =
                itemView.findViewById<FrameLayout>(R.id.prompt_theme_selected_mask)!!
            selectedIconImgView.visible()
        } else {
            itemView.findViewById<SimpleDraweeView>(R.id.prompt_theme_word_icon)!!
                .scaleX = 1.0f
            itemView.findViewById<SimpleDraweeView>(R.id.prompt_theme_word_icon)!!
                .scaleY = 1.0f

            val selectedIconImgView =
                itemView.findViewById<FrameLayout>(R.id.prompt_theme_selected_mask)!!
            selectedIconImgView.gone()
        }
    }

    /**
     * Resolved lazily from the cell's context and then reused for later taps.
     */
    private val viewModel by lazy { ThemeWordViewModel.fromContext(context) }
}
