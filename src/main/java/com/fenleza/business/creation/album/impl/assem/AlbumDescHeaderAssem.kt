/*
 * Fills the collapsible album header from the album configuration and shows a top title only while
 * the app bar is fully collapsed. On view creation it binds the header title and description once,
 * then registers an app bar offset listener that only toggles the top title. When no header
 * description config exists, it hides the whole collapsing toolbar, and the listener is still
 * registered.
 */
package com.fenleza.business.creation.album.impl.assem

import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.lazyFromAssem
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.util2.application
import com.bytedance.tux.input.TuxTextView
import com.fenleza.business.creation.album.impl.AlbumConstants
import com.fenleza.business.creation.album.impl.fragment.AlbumAssemConfig
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

class AlbumDescHeaderAssem : UIContentAssem() {

    /**
     * The config is read lazily from the assem under "KEY_ALBUM_CONFIG" and may be null, which
     * hides the header.
     */
    private val albumConfig: AlbumAssemConfig? by DeferredValue(
        true,
        lazyFromAssem(AlbumAssemConfig::class.java, "KEY_ALBUM_CONFIG")
    )

    private val headerDescPrefs: SharedPreferences =
        KevaPreferencesCache.getPreferences(application(), "album_header_desc_config")

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        setupAppBarListener()
    }

    private fun setupAppBarListener() {
        // Header text is bound a single time here, and later scroll offsets change only the top
        // title.
        bindHeaderInfo()
        val appBar = containerView.findViewById<AppBarLayout>(AlbumConstants.AlbumResIds.app_bar_layout)
        appBar?.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            updateTitleVisibility(this, appBarLayout, verticalOffset)
        }
    }

    private fun bindHeaderInfo() {
        val albumConfig = this.albumConfig
        val headerDesc = albumConfig?.config?.headerDescConfig
        // This is null when the album config, its inner config, or its header description config
        // is missing.
        if (headerDesc == null) {
            containerView.findViewById<CollapsingToolbarLayout>(AlbumConstants.AlbumResIds.collapsing_toolbar_layout)?.gone()
            return
        }
        val title = headerDesc.title1
        bindTextOrHide(
            title,
            containerView.findViewById<TuxTextView>(AlbumConstants.AlbumResIds.album_header_title_textview1)
        )

        val desc = headerDesc.desc
        bindTextOrHide(
            desc,
            containerView.findViewById<TuxTextView>(AlbumConstants.AlbumResIds.album_header_desc_textview)
        )
        // Without a description, the title takes over the description's bottom margin
        if (desc.isNullOrEmpty()) {
            // The margin is read from the description view even though it is now hidden. For
            // example, if that view has a 16px bottom margin, the title gets 16px. If either view
            // lacks margin layout params, nothing is copied or 0 is used.
            val marginBottom = (containerView.findViewById<TuxTextView>(
                AlbumConstants.AlbumResIds.album_header_desc_textview
            )?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
            (containerView.findViewById<TuxTextView>(AlbumConstants.AlbumResIds.album_header_title_textview1)?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                marginBottom ?: 0
        }
    }

    private fun bindTextOrHide(
        text: String?,
        textView: TextView?
    ) {
        // Null and empty text both hide the view. Otherwise the view is made visible again before
        // its text is set, so a view hidden by an earlier bind reappears.
        if (text.isNullOrEmpty()) textView?.gone()
        else textView?.apply {
            visible()
            this.text = text
        }
    }

    companion object {
        private fun updateTitleVisibility(
            assem: AlbumDescHeaderAssem,
            appBarLayout: AppBarLayout,
            verticalOffset: Int
        ) {
            // The top title is only shown once the app bar is fully collapsed
            if (verticalOffset.toFloat() <= -appBarLayout.totalScrollRange.toFloat()) {
                assem.containerView.findViewById<TuxTextView>(AlbumConstants.AlbumResIds.top_scroll_title)
                    ?.visible()
            } else {
                assem.containerView.findViewById<TuxTextView>(AlbumConstants.AlbumResIds.top_scroll_title)
                    ?.gone()
            }
        }
    }
}
