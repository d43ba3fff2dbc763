/*
 * Factories building an action button's text and icon views from a Context, plus its click
 * handler.
 */
package com.fenleza.business.creation.album.api

import android.content.Context
import android.view.View
import android.widget.TextView

data class ActionButtonConfig(
    val textViewProvider: (Context) -> TextView,
    val iconViewProvider: (Context) -> View,
    val btnClickListener: (View) -> Unit
)
