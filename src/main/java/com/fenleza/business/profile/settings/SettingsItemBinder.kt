/*
 * Binds one settings row. A tap anywhere on the row reports item.type to tabClickListener. An
 * optional icon is drawn on the left. OpenLike and OpenGender rows show a switch in place of the
 * right arrow and report toggles through onItemCheckedChanged. Because holders are recycled, each
 * branch sets switch and arrow visibility again and replaces the switch listener, so state from a
 * previously bound item does not carry over.
 */
package com.fenleza.business.profile.settings

import android.widget.CompoundButton
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.settings.SettingsType.About
import com.fenleza.business.profile.settings.SettingsType.OpenGender
import com.fenleza.business.profile.settings.SettingsType.OpenLike
import com.fenleza.business.profile.settings.SettingsType.Privacy
import com.fenleza.business.profile.settings.SettingsType.Share
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.tux.drawable.TuxDrawableBuilder
import com.bytedance.tux.icon.TuxIconView
import com.bytedance.tux.input.TuxSwitch

class SettingsItemBinder(
    private val tabClickListener: ItemClickListener,
) :
    LayoutViewBinder<SettingsItemBinder.SettingsItem>() {

    override fun getLayoutResId2(): Int = ProfileResources.Layout2.item_settings

    /**
     * openSwitch and openGender are read only for OpenLike and OpenGender rows respectively. null
     * is treated as off.
     */
    class SettingsItem(
        val type: SettingsType,
        val text: String,
        val icon: Int? = null,
        private var rightText: String? = null,
        var openSwitch: Boolean? = null,
        var openGender: Boolean? = null,
    )

    interface ItemClickListener {
        fun onItemClick(type: SettingsType)

        /**
         * The empty default means listeners that have no switch rows only need to implement
         * onItemClick.
         */
        fun onItemCheckedChanged(type: SettingsType, buttonView: CompoundButton?, isChecked: Boolean) {

        }
    }

    override fun bindItem(holder: KotlinViewHolder, item: SettingsItem) {

        // Goes through the library's debounced listener, so rapid repeated taps are filtered
        // before reaching onItemClick.
        holder.itemView.setDebouncedClickListener {
            tabClickListener.onItemClick(item.type)
        }

        if (item.icon != null) {
            val tuxDrawableBuilder = TuxDrawableBuilder()
                .apply {
                    size = item.icon
                    // This default tint applies to every icon row except the three types below.
                    colorRes = ProfileResources.ColorResources.icon_color
                    // these entries keep the icon's own colours
                    if (item.type == About || item.type == Share || item.type == Privacy) {
                        colorRes = null
                    }
                }
            holder.containerView?.findViewById<TuxIconView?>(ProfileResources.Id.icon_view)
                ?.setTuxIcon(tuxDrawableBuilder)
        } else {
            // Without an icon, the title's margins are zeroed so the text is not indented by the
            // hidden icon's space.
            holder.containerView?.findViewById<TuxIconView?>(ProfileResources.Id.icon_view)
                ?.gone()
            holder.containerView?.findViewById<BFTextView?>(ProfileResources.Id.title_text)
                ?.setMargins(0, 0, 0, 0)
        }

        when (item.type) {
            OpenLike -> {
                holder.containerView?.findViewById<TuxSwitch>(ProfileResources.Id.switch_button)!!.visible()
                holder.containerView?.findViewById<TuxIconView>(ProfileResources.Id.right_arrow)!!.gone()
                // Removing the listener before setChecked stops the programmatic change from
                // firing the listener left by an earlier bound item, which would report a toggle
                // the user never made, possibly under another type.
                holder.containerView?.findViewById<TuxSwitch>(ProfileResources.Id.switch_button)!!.setOnCheckedChangeListener(null)
                holder.containerView?.findViewById<TuxSwitch>(ProfileResources.Id.switch_button)!!
                    .setChecked(item.openSwitch == true)

                // The listener passes the switch found again by id, which is null if the view is
                // missing, along with the new checked state.
                holder.containerView?.findViewById<TuxSwitch>(ProfileResources.Id.switch_button)!!
                    .setOnCheckedChangeListener { button, checked ->
                        tabClickListener.onItemCheckedChanged(item.type, holder.containerView?.findViewById<TuxSwitch?>(ProfileResources.Id.switch_button), checked)
                    }
            }
            OpenGender -> {
                holder.containerView?.findViewById<TuxSwitch>(ProfileResources.Id.switch_button)!!.visible()
                holder.containerView?.findViewById<TuxIconView>(ProfileResources.Id.right_arrow)!!.gone()

                // Same order as OpenLike: detach, set the state from openGender, then attach.
                holder.containerView?.findViewById<TuxSwitch>(ProfileResources.Id.switch_button)!!.setOnCheckedChangeListener(null)
                holder.containerView?.findViewById<TuxSwitch>(ProfileResources.Id.switch_button)!!
                    .setChecked(item.openGender == true)

                holder.containerView?.findViewById<TuxSwitch>(ProfileResources.Id.switch_button)!!
                    .setOnCheckedChangeListener { button, checked ->
                        tabClickListener.onItemCheckedChanged(item.type, holder.containerView?.findViewById<TuxSwitch?>(ProfileResources.Id.switch_button), checked)
                    }

            }
            else -> {
                // Any other type shows the navigation arrow and hides the switch. Only the row
                // click applies to these rows.
                holder.containerView?.findViewById<TuxSwitch>(ProfileResources.Id.switch_button)!!.gone()
                holder.containerView?.findViewById<TuxIconView>(ProfileResources.Id.right_arrow)!!.visible()
            }
        }

        // The title is set for every type, after icon and switch handling.
        holder.containerView?.findViewById<BFTextView?>(ProfileResources.Id.title_text)
            ?.apply {
                text = item.text
            }
    }


}
