package com.fenleza.business.home.creation.tab.view.list

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The list inside a card of the creation tab (the horizontal template cards), laid out and
 * filled by its binder.
 */
class CreationTabRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
