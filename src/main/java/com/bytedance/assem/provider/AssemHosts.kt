package com.bytedance.assem.provider

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bytedance.assem.arch.core.Assem

/** The activity an assem is hosted in. */
val Assem.activity: FragmentActivity?
    get() = hostActivity()

/** The fragment an assem is hosted in. */
val Assem.fragment: Fragment?
    get() = hostFragment()

val Assem.containerFragment: Fragment?
    get() = hostFragment()
