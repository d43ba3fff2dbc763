package com.bytedance.assem.arch.viewModel

/**
 * Whose store an assem's view model lives in: the assem's own, its fragment's, its activity's or
 * its reused container's.
 */
enum class AssemVMScope {
    Assem,
    Fragment,
    Activity,
    Container;

    companion object {
        /** The scope a delegate takes when it is given none: the assem's own. */
        @JvmField val Default = Assem
        @JvmField val AssemScope = Assem
        @JvmField val FragmentScope = Fragment
        @JvmField val ActivityScope = Activity
    }
}
