package com.ss.android.ugc.aweme.tux.theme.model

/**
 * An icon's metrics beside text of one font size, in dp: the leading icon's [size], the trailing
 * icon's size ([margin]) and the space after the leading icon ([spacing]).
 */
data class IconMetrics(val size: Int, val margin: Int, val spacing: Int)
