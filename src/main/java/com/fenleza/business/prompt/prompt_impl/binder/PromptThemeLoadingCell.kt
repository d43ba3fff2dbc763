/*
 * Shows a placeholder tile while theme items load. It binds no data and only sets the size of its
 * placeholder view.
 */
package com.fenleza.business.prompt.prompt_impl.binder

import android.view.View
import android.view.ViewGroup
import com.fenleza.business.prompt.prompt_impl.R
import com.fenleza.business.prompt.prompt_impl.theme.ThemeLoadingItem
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.ies.powerlist.PowerCell

class PromptThemeLoadingCell : PowerCell<ThemeLoadingItem>() {
    override fun createItemView(parent: ViewGroup): View {
        val itemView = inflateItemView(
            parent,
            R.layout.layout_prompt_theme_all_normal_item
        )

        val iconImageView = itemView.findViewById<View>(R.id.view_prompt_theme_loading)
        // 图片尺寸
        val imgSize: Int =
            (ScreenUtils.getScreenWidth(context) - DimensionUtils.dpToPx(123)) / 5
        // Uses the same (screen width - 123dp) / 5 square as the all-themes tile, so placeholders
        // fill the same slots. If the view is absent, the layout's own size is kept.
        iconImageView?.setViewSize(imgSize, imgSize)

        return itemView
    }
}
