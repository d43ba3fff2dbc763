package com.bytedance.ies.xelement.viewpager.viewpager

import com.bytedance.ies.xelement.viewpager.LynxViewPager
import com.zenlafen.tasm.behavior.LynxContext

/** The x-viewpager-ng element: the view pager with its tab bar, as x-viewpager. */
class LynxViewPagerNG(context: LynxContext) : LynxViewPager(context)
