/*
 * Binds one album entry in a PowerList to its name, item count and cover image, and forwards taps
 * on the entry to ChooseAlbumAbility with the album name. The cover view's tag holds the last URL
 * it was given, so rebinding a recycled cell to the same album does not reload the image.
 */
package com.fenleza.business.creation.album.impl.assem

import android.widget.RelativeLayout
import com.bytedance.assem.provider.getAbility
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.tux.input.TuxTextView
import com.fenleza.business.creation.album.impl.AlbumConstants
import com.fenleza.business.creation.album.impl.model.AlbumDescModel
import com.facebook.drawee.view.SimpleDraweeView

class AlbumClassesCell : PowerCell<AlbumDescModel>() {
    override fun getLayoutId(): Int {
        return AlbumConstants.AlbumCellTypes.item_album_classes
    }

    override fun bindCell(model: AlbumDescModel) {
        super.bindCell(model)
        itemView.findViewById<TuxTextView>(AlbumConstants.AlbumResIds.album_name)?.text = model.albumName
        // The size is shown as its decimal string, so a size of 12 displays "12".
        itemView.findViewById<TuxTextView>(AlbumConstants.AlbumResIds.album_count)?.text = "${model.size}"
        itemView.findViewById<SimpleDraweeView>(AlbumConstants.AlbumResIds.album_cover)?.apply {
            // Only reload the cover when it differs from the one already shown
            if (tag != model.imageUrl) {
                itemView.findViewById<SimpleDraweeView>(AlbumConstants.AlbumResIds.album_cover)
                    ?.setImageURI(model.imageUrl)
                // The tag is set right after the load request, so the next bind compares against
                // the URL this view was last given.
                itemView.findViewById<SimpleDraweeView>(AlbumConstants.AlbumResIds.album_cover)
                    ?.tag = model.imageUrl
            }
        }
        itemView.findViewById<RelativeLayout>(AlbumConstants.AlbumResIds.album_container)
            ?.setDebouncedClickListener {
                // The ability is looked up from the view's assem scope at tap time, not at bind
                // time, so the cell stays unaware of its host. If no ChooseAlbumAbility is
                // registered, the safe call makes the tap do nothing.
                AssemProviderUtils.scopeOf(itemView).getAbility(
                    ChooseAlbumAbility::class.java,
                    null
                )?.chooseAlbumByName(model.albumName)
            }
    }
}
