/*
 * Lists the albums the user can switch between inside the album page, using a PowerList of
 * AlbumClassesCell rows. Other code drives it through three calls: updateData replaces the rows,
 * translateContent slides the card and its layout down and turns on nested scrolling, and
 * disableNestedScrolling turns it off again.
 */
package com.fenleza.business.creation.album.impl.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.fenleza.business.creation.album.impl.AlbumConstants
import com.fenleza.business.creation.album.impl.assem.AlbumClassesCell
import com.fenleza.business.creation.album.impl.model.AlbumDescModel
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment
import com.bytedance.flow.butterfly.widget.recyclerView.FixedLinearLayoutManager
import com.bytedance.ies.powerlist.PowerList

/**
 * @Description:前端页面内切换相册的相册列表展示。
 */
class ChooseAlbumFragment: BaseFragment(){
    private var isTranslated: Boolean = false
    private var translationY: Int = 0
    override fun getLayoutId(): Int {
        return AlbumConstants.AlbumCellTypes.fragment_choose_album
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<PowerList>(AlbumConstants.AlbumResIds.album_classes_list)?.run {
            layoutManager = FixedLinearLayoutManager(this.context)
            registerCell(AlbumClassesCell::class.java)
            // Nested scrolling starts off and is switched on only by translateContent.
            isNestedScrollingEnabled = false
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * The card and its layout move by the same number of pixels: y = 300 sets both translationY
     * values to 300f. The offset is stored and the list can then scroll nestedly.
     */
    fun translateContent(y: Int) {
        isTranslated = true
        view?.findViewById<CardView>(AlbumConstants.AlbumResIds.album_classes_card)?.translationY = y.toFloat()
        view?.findViewById<FrameLayout>(
                AlbumConstants.AlbumResIds.album_classes_layout)?.translationY = y.toFloat()
        translationY = y
        view?.findViewById<PowerList?>(AlbumConstants.AlbumResIds.album_classes_list)?.isNestedScrollingEnabled = true
    }
    fun disableNestedScrolling() {
        isTranslated = false
        view?.findViewById<PowerList?>(AlbumConstants.AlbumResIds.album_classes_list)?.isNestedScrollingEnabled = false
    }
    /**
     * Replaces the whole list with data; nothing happens while the view is absent.
     */
    fun updateData(data: List<AlbumDescModel>) {
        view?.findViewById<PowerList?>(AlbumConstants.AlbumResIds.album_classes_list)?.state?.replaceAll(data)
    }
}
