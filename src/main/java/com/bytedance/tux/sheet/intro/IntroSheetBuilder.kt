package com.bytedance.tux.sheet.intro

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

/**
 * What a [TuxIntroFragment] shows: its header image, title, subtitle, items (IntroItem,
 * LabelItem, CheckItem, ToggleItem or plain text), extra views and up to two actions.
 */
class IntroSheetBuilder {
    /** A theme laid over the fragment's context, or null. */
    var height: Int? = null
    /** The header image's layout, 0 to 3. */
    var style: Int = 0
    var dimmed: Boolean = false
    var cancelable: Boolean = true
    var draggable: Boolean = false
    var image: Drawable? = null
    var title: CharSequence? = null
    var subtitle: CharSequence? = null
    var extras: List<*> = emptyList<Any>()
    var headerView: View? = null
    var footerView: View? = null

    var primaryText: CharSequence? = null
        private set
    var primaryAction: ((IntroSheetState) -> Unit)? = null
        private set
    var secondaryText: CharSequence? = null
        private set
    var secondaryAction: ((IntroSheetState) -> Unit)? = null
        private set

    fun setPrimaryAction(text: CharSequence?, action: ((IntroSheetState) -> Unit)?) {
        primaryText = text
        primaryAction = action
    }

    fun setSecondaryAction(text: CharSequence?, action: ((IntroSheetState) -> Unit)?) {
        secondaryText = text
        secondaryAction = action
    }
}

/** Shows the builder's image, or hides the view when it has none. */
internal fun bindImage(builder: IntroSheetBuilder, view: ImageView) {
    val image = builder.image
    view.setImageDrawable(image)
    view.visibility = if (image == null) View.GONE else View.VISIBLE
}
