/*
 * Joins page and transition callbacks in one listener that can also be bound to a
 * TransitionPagerAdapter.
 */
package com.bytedance.photodraweeview

import com.bytedance.photodraweeview.transition.TransitionListener
import com.bytedance.photodraweeview.transition.TransitionPagerAdapter

interface PagerTransitionListener : PageListener, TransitionListener {

    fun bindAdapter(adapter: TransitionPagerAdapter<*>)
}
