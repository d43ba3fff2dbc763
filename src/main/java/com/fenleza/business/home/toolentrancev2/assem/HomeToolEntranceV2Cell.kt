package com.fenleza.business.home.toolentrancev2.assem

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.fenleza.business.home.HomeResources
import com.bytedance.assem.provider.e
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.provider.f
import com.bytedance.tux.input.TuxTextView

/**
 * Clicks resolve the ability from itemView when tapped, so a row with no provider in reach taps to
 * nothing.
 */
class HomeToolEntranceV2Cell : PowerCell<ToolEntranceItem>() {

    override fun B_(): Int {
        return HomeResources.LayoutIds.tool_entrance_cell
    }

    override fun a(parent: ViewGroup): View {
        return super.a(parent).apply {
            setDebouncedClickListener {
                e.b(
                    f.a(itemView),
                    HomeToolsEntranceV2Ability::class.java,
                    null
                )?.onToolClicked(v()?.entranceId)
            }
        }
    }

    override fun a(t: ToolEntranceItem) {
        super.a(t)

        itemView.findViewById<TuxTextView>(HomeResources.ViewIds.tool_name)?.run {
            // If spToPx(12) gives 36 px, the line height is 46 px, since toInt truncates 46.8.
            val sizePx = DimensionUtils.spToPx(12)
            // 字号、行高(1.3 倍)、字体
            a(
                sizePx,
                (sizePx * 1.3).toInt(),
                com.bytedance.tux.c.a_2.a_5.a("font/MiSans-Demibold.otf"),
                0f
            )
            text = t.buttonText
        }
        itemView.findViewById<ImageView>(HomeResources.ViewIds.tool_icon)?.setImageResource(t.buttonIcon)
    }
}
