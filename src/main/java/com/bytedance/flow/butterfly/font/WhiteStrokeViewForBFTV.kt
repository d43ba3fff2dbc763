/*
 * A BFTextView subclass built from a Context alone, through a protected constructor.
 */
package com.bytedance.flow.butterfly.font

import android.content.Context

class WhiteStrokeViewForBFTV protected constructor(context: Context) : BFTextView(context)
