/*
 * Extends the cell facade with lookup of the Fragment at a given position.
 */
package com.bytedance.tiktok.sdk.powerviewpager.facade

import androidx.fragment.app.Fragment

interface FragmentAdapterFacade : CellAdapterFacade {
    fun getFragment(position: Int): Fragment
}
