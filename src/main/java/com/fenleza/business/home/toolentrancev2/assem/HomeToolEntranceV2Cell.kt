/*
 * A list cell for one tool entry. createItemView attaches a debounced click listener once per item
 * view, and bindCell fills the name text and icon for whichever item is bound. The listener reads
 * the bound data at click time, so it follows rebinding when the view is recycled, and passes the
 * entranceId to HomeToolsEntranceV2Ability found through the view's provider scope.
 */
package com.fenleza.business.home.toolentrancev2.assem

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.fenleza.business.home.HomeResources
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.provider.providerScope
import com.bytedance.tux.font.FontCache
import androidx.core.widget.TextViewCompat
import android.util.TypedValue
import com.bytedance.tux.input.TuxTextView

class HomeToolEntranceV2Cell : PowerCell<ToolEntranceItem>() {

    override fun getLayoutId(): Int {
        return HomeResources.LayoutIds.tool_entrance_cell
    }

    override fun createItemView(parent: ViewGroup): View {
        return super.createItemView(parent).apply {
            setDebouncedClickListener {
                // If no data is bound yet, the click is ignored.
                val entranceId = getCellData()?.entranceId ?: return@setDebouncedClickListener
                // If no ability is found in the provider scope, the click does nothing.
                AssemProviderUtils.getAbility(
                    providerScope(itemView),
                    HomeToolsEntranceV2Ability::class.java,
                    null
                )?.onToolClicked(entranceId)
            }
        }
    }

    override fun bindCell(t: ToolEntranceItem) {
        super.bindCell(t)

        itemView.findViewById<TuxTextView>(HomeResources.ViewIds.tool_name)?.run {
            val sizePx = DimensionUtils.spToPx(12)
            // 字号、行高(1.3 倍)、字体
            setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx.toFloat())
            // The line height is 1.3 times the pixel text size, truncated to an Int; for example,
            // a 36 px size gives a 46 px line height (46.8 truncated).
            TextViewCompat.setLineHeight(this, (sizePx * 1.3).toInt())
            typeface = FontCache.loadTypeface("font/MiSans-Demibold.otf")
            letterSpacing = 0f
            text = t.buttonText
        }
        itemView.findViewById<ImageView>(HomeResources.ViewIds.tool_icon)?.setImageResource(t.buttonIcon)
    }
}
