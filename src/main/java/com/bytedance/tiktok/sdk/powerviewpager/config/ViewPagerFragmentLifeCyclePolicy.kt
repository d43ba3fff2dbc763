/*
 * Lists the lifecycle policies a fragment pager config can choose between.
 */
package com.bytedance.tiktok.sdk.powerviewpager.config

enum class ViewPagerFragmentLifeCyclePolicy {
    REGULAR,

    FRAGMENTS_NO_DESTROY,

    LIMITED_NUM_FRAGMENTS_NO_DESTROY,
}
