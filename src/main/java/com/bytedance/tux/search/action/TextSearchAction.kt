/*
 * Holds the display settings, label and click listener for a text action on a search bar, along
 * with the text view and search bar it is bound to. Other code can read the settings, but only
 * this class can change them. Each bind method only stores its argument, and null clears it.
 */
package com.bytedance.tux.search.action

import android.view.View
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.search.TuxSearchBar

class TextSearchAction : TuxSearchAction() {
    var variant: Variant = Variant.PRIMARY
        private set
    private var textView: TuxTextView? = null
    private var searchBar: TuxSearchBar? = null
    var label: String? = null
        private set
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

    fun bindTextView(textView: TuxTextView?) {
        this.textView = textView
    }

    fun bindSearchBar(searchBar: TuxSearchBar?) {
        this.searchBar = searchBar
    }
}
