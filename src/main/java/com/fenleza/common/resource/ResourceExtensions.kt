package com.fenleza.common.resource

import androidx.annotation.StringRes
import com.fenleza.resource.ResourceStrings

/** The app's text for this string resource id. */
fun @receiver:StringRes Int.asString(): String = ResourceStrings.getString2(this)
