/*
 * Inflates the album header layout and sets the header string on it, giving a new text view on
 * each call.
 */
package com.fenleza.business.creation.album.impl.util

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.fenleza.business.creation.album.impl.AlbumConstants
import com.bytedance.tux.input.TuxTextView

class TextViewFactory : Function1<Context, TextView> {

    override fun invoke(context: Context): TextView {
        // Inflated with no parent. The cast requires the layout's root to be a TuxTextView; any
        // other root throws a ClassCastException.
        val resource = context.let {
            LayoutInflater.from(it).inflate(
                AlbumConstants.AlbumCellTypes.albumHeaderTextLayout,
                null
            ) as TuxTextView
        }.apply {
            setText(AlbumConstants.StringIds.albumHeaderText)
        }

        return resource
    }

    companion object {
        val instance: TextViewFactory = TextViewFactory()
    }
}
