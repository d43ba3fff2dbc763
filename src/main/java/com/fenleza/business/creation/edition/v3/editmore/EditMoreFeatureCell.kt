/*
 * Renders one tile in a PowerList grid of AI editing features. createItemView builds each view
 * once: it makes the icon a square a quarter of the usable screen width and fixes the title's line
 * count from the layout direction. bindCell then sets the icon and title from the item's type and
 * sends taps to the item's callback. Because views are reused, what createItemView sets stays for
 * every item bound later, while bindCell resets the icon, the title and the click listener on each
 * bind.
 */
package com.fenleza.business.creation.edition.v3.editmore

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.fenleza.business.creation.edition.EditionResources
import com.fenleza.resource.ResourceStrings
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.net.LocaleConfig
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.util.TuxViewSpacing

class EditMoreFeatureCell : PowerCell<EditMoreFeatureItem>() {

    override fun createItemView(parent: ViewGroup): View {
        val view = inflateItemView(parent, EditionResources.LayoutIds.editMoreFeatureItem)
        // Four icons share the screen width minus 120dp
        val itemSize = (ScreenUtils.getScreenWidth(context) - DimensionUtils.dpToPx(40 + 40 + 20 * 2)) / 4
        // itemSize uses integer division, so leftover pixels are dropped. For example, a 1080px
        // screen at density 3 gives (1080 - 360) / 4 = 180px, used for both width and height so
        // the icon is square.
        view.findViewById<ImageView>(EditionResources.ViewIds.featureIcon)?.setViewSize(itemSize, itemSize)
        // The title gets exactly one line of height in right-to-left layouts and two otherwise,
        // and this is decided when the view is created, not on each bind.
        if (TuxViewSpacing.isRtl(parent.context)) {
            view.findViewById<TuxTextView>(EditionResources.ViewIds.featureTitle)?.setLines(1)
        } else {
            view.findViewById<TuxTextView>(EditionResources.ViewIds.featureTitle)?.setLines(2)
        }
        return view
    }

    override fun bindCell(item: EditMoreFeatureItem) {
        super.bindCell(item)
        // Each of the seven types sets both the icon and the title, so a reused view never keeps
        // the previous item's content, and the ?. lookups skip any view not found in the layout.
        when(item.type) {
            EditMoreFeatureType.AI_PORTRAIT -> {
                itemView.findViewById<ImageView>(EditionResources.ViewIds.featureIcon)?.setImageResource(EditionResources.DrawableIds.aiPortrait)
                itemView.findViewById<TuxTextView>(EditionResources.ViewIds.featureTitle)?.text = DisplayUtils.appContext.getString(EditionResources.StringIds.aiPortrait)
            }
            EditMoreFeatureType.AI_CHANGE_LOOK -> {
                itemView.findViewById<ImageView>(EditionResources.ViewIds.featureIcon)?.setImageResource(EditionResources.DrawableIds.aiChangeLook)
                itemView.findViewById<TuxTextView>(EditionResources.ViewIds.featureTitle)?.text = DisplayUtils.appContext.getString(EditionResources.StringIds.aiChangeLook)
            }
            EditMoreFeatureType.AI_DRESS_UP -> {
                itemView.findViewById<ImageView>(EditionResources.ViewIds.featureIcon)?.setImageResource(
                    EditionResources.DrawableIds.aiDressUp)
                itemView.findViewById<TuxTextView>(EditionResources.ViewIds.featureTitle)?.text = DisplayUtils.appContext.getString(
                    EditionResources.StringIds.aiDressUp)
            }
            EditMoreFeatureType.AI_VIDEO -> {
                itemView.findViewById<ImageView>(EditionResources.ViewIds.featureIcon)?.setImageResource(
                    EditionResources.DrawableIds.aiVideo)
                itemView.findViewById<TuxTextView>(EditionResources.ViewIds.featureTitle)?.text = DisplayUtils.appContext.getString(
                    EditionResources.StringIds.aiVideo)
            }
            EditMoreFeatureType.AI_FILTER -> {
                itemView.findViewById<ImageView>(EditionResources.ViewIds.featureIcon)?.setImageResource(
                    EditionResources.DrawableIds.aiFilter)
                itemView.findViewById<TuxTextView>(EditionResources.ViewIds.featureTitle)?.text = DisplayUtils.appContext.getString(
                    EditionResources.StringIds.aiFilter)
            }
            EditMoreFeatureType.AI_OUT_PAINTING -> {
                itemView.findViewById<ImageView>(EditionResources.ViewIds.featureIcon)?.setImageResource(
                    EditionResources.DrawableIds.aiOutPainting)
                itemView.findViewById<TuxTextView>(EditionResources.ViewIds.featureTitle)?.text = DisplayUtils.appContext.getString(
                    EditionResources.StringIds.aiOutPainting)
            }
            // This title is read through ResourceStrings rather than through the application
            // context used by the other cases.
            EditMoreFeatureType.AI_ASSOCIATION -> {
                itemView.findViewById<ImageView>(EditionResources.ViewIds.featureIcon)?.setImageResource(
                    EditionResources.DrawableIds.aiAssociation)
                itemView.findViewById<TuxTextView>(EditionResources.ViewIds.featureTitle)?.text =
                    ResourceStrings.getString(EditionResources.StringIds.aiAssociation)
            }
        }
        // The listener is replaced on every bind so that a recycled view runs the callback of the
        // item it now shows, not an earlier one.
        itemView.setOnClickListener {
            invokeClickCallback(item, it)
        }
    }

    /**
     * Runs the item's callback with no arguments.
     */
    private fun invokeClickCallback(item: EditMoreFeatureItem, view: View) {
        item.clickCallback()
    }
}
