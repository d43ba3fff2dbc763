/*
 * Shows a square tile that opens a theme picker dialog when tapped. createItemView sizes the icon
 * once for each created view. bindCell attaches a click handler that picks the dialog from the
 * item's scene, shows it through the host activity's fragment manager, and then reports the click.
 */
package com.fenleza.business.prompt.prompt_impl.binder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import butterfly.api.common.effect.kotlin.ThemeScene
import com.fenleza.business.prompt.prompt_impl.R
import com.fenleza.business.prompt.prompt_impl.dialog.ThemeSelectDialog
import com.fenleza.business.prompt.prompt_impl.dialog.ThemeSelectDialogForAvatar
import com.fenleza.business.prompt.prompt_impl.theme.ThemeSceneItem
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.prompt.InspirePromptReporter
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.ies.powerlist.PowerCell

/**
 * @Description 点击后打开主题选择弹窗的Cell
 */
class PromptThemeAllCell : PowerCell<ThemeSceneItem>() {
    override fun createItemView(parent: ViewGroup): View {
        val itemView = inflateItemView(
            parent,
            R.layout.layout_prompt_theme_all_item
        )

        val iconImageView = itemView.findViewById<ImageView>(R.id.iv_prompt_theme)
        // 图片尺寸
        val imgSize: Int =
            (ScreenUtils.getScreenWidth(context) - DimensionUtils.dpToPx(123)) / 5
        // Five tiles share the width left after 123dp is removed. On a 1080px screen at 3px per dp
        // that is (1080 - 369) / 5 = 142px, because integer division drops the remainder.
        iconImageView?.setViewSize(imgSize, imgSize)

        return itemView
    }

    override fun bindCell(item: ThemeSceneItem) {
        super.bindCell(item)

        itemView.setDebouncedClickListener {
            // If there is no FragmentActivity or fragment manager, the tap does nothing: no dialog
            // is shown and no report is sent.
            val activity =
                (context.findFragmentActivity())
                    ?: return@setDebouncedClickListener
            val fragmentManager =
                activity.supportFragmentManager
                    ?: return@setDebouncedClickListener
            // Portrait scenes get the avatar dialog and every other scene gets the general one.
            // Both are shown under the same tag, and the report is sent only after show has been
            // called.
            return@setDebouncedClickListener when (item.scene) {
                ThemeScene.Portrait -> {
                    ThemeSelectDialogForAvatar()
                }

                else -> {
                    ThemeSelectDialog()
                }
            }.show(fragmentManager, "ThemeSelectDialog")
                .also {
                    InspirePromptReporter.reportClickAllSubject(
                        context
                    )
                }
        }
    }
}
