/*
 * Extension that maps true to 1 and false to 0.
 */
package com.fenleza.business.profile.edit

internal fun Boolean.booleanToInt() = if (this) 1 else 0
