/*
 * Renders a large theme word tile, four to a row, with a remote icon and a label. The square size
 * is fixed once in createItemView. bindCell fills in the text and icon, sends taps to
 * ThemeWordViewModel and styles the tile from the item's own selected flag.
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
import com.bytedance.flow.butterfly.prompt.InspirePromptReporter
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView

class PromptThemeBigWordCell : PowerCell<ThemeWordItem>() {
    override fun createItemView(group: ViewGroup): View {
        val itemView = inflateItemView(
            group,
            R.layout.layout_prompt_theme_word_item
        )

        // 一排4个按钮
        val iconSize: Int =
            (ScreenUtils.getScreenWidth(context) - DimensionUtils.dpToPx(100)) / 4
        // The square's side is a quarter of the width left after 100dp. At 1080px and 3px per dp
        // that is (1080 - 300) / 4 = 195px.
        itemView.findViewById<FrameLayout>(R.id.prompt_theme_word_layout_big)!!
            ?.setViewSize(iconSize, iconSize)

        // The label's width is capped at the square's side, so a long word cannot widen the tile.
        val wordTextView = itemView.findViewById<TuxTextView>(R.id.prompt_theme_word_big)!!
        //防止有的主题词太长，影响布局
        wordTextView?.maxWidth = iconSize

        return itemView
    }

    override fun bindCell(cellModel: ThemeWordItem) {
        super.bindCell(cellModel)

        val wordTextView = itemView.findViewById<TuxTextView>(R.id.prompt_theme_word_big)!!
        wordTextView.text = getCellData()?.wordContent

        val wordIconImgView = itemView.findViewById<SimpleDraweeView>(R.id.prompt_theme_word_icon_big)!!
        wordIconImgView.setImageURI(cellModel.iconUrl)

        // A tap passes this item to the view model and then reports the entry click. If no view
        // model is found, the report is still sent.
        itemView.setOnClickListener {
            viewModel?.onThemeSelected(cellModel)

            InspirePromptReporter.reportClickInspireEntry(context)
        }

        //选中状态处理
        if (cellModel.selected) {
            // Both branches set the scale and the mask, because a recycled view may still show the
            // previous item's state. A selected icon shrinks to 92% behind a visible mask, and an
            // unselected one returns to full size with the mask hidden.
            itemView.findViewById<SimpleDraweeView>(R.id.prompt_theme_word_icon_big)!!
                .scaleX = 0.92f
            itemView.findViewById<SimpleDraweeView>(R.id.prompt_theme_word_icon_big)!!
                .scaleY = 0.92f

            val selectedIconImgView =
                itemView.findViewById<FrameLayout>(R.id.prompt_theme_selected_mask_big)!!
            selectedIconImgView.visible()
        } else {
            itemView.findViewById<SimpleDraweeView>(R.id.prompt_theme_word_icon_big)!!
                .scaleX = 1.0f
            itemView.findViewById<SimpleDraweeView>(R.id.prompt_theme_word_icon_big)!!
                .scaleY = 1.0f

            val selectedIconImgView =
                itemView.findViewById<FrameLayout>(R.id.prompt_theme_selected_mask_big)!!
            selectedIconImgView.gone()
        }
    }

    /**
     * Looked up from the cell's context on first use, then kept for the rest of the cell's life.
     */
    private val viewModel by lazy { ThemeWordViewModel.fromContext(context) }
}
