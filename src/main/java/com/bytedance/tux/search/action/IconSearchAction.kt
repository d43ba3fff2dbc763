/*
 * Holds the display settings and click listener for an icon action on a search bar, along with the
 * icon view and search bar it is bound to. Other code can read the settings, but only this class
 * can change them. The bind methods only store the view they are given, and passing null clears
 * it.
 */
package com.bytedance.tux.search.action

import android.view.View
import com.bytedance.tux.icon.TuxIconView
import com.bytedance.tux.search.TuxSearchBar

class IconSearchAction : TuxSearchAction() {
    var tintColor: Int = 0
        private set
    var variant: Variant = Variant.PRIMARY
        private set
    private var iconView: TuxIconView? = null
    private var searchBar: TuxSearchBar? = null
    var minWidth: Int = 0
        private set
    var minHeight: Int = 0
        private set
    var paddingStart: Int = 0
        private set
    var paddingEnd: Int = 0
        private set
    var clickListener: View.OnClickListener? = null
        private set

    fun bindIconView(iconView: TuxIconView?) {
        this.iconView = iconView
    }

    fun bindSearchBar(searchBar: TuxSearchBar?) {
        this.searchBar = searchBar
    }
}
