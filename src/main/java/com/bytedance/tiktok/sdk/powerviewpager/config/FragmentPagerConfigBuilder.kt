/*
 * Adds fragment-pager settings to the shared builder: a read-only fragment count and cap (cap
 * defaults to 3), plus a lifecycle policy that starts as REGULAR.
 */
package com.bytedance.tiktok.sdk.powerviewpager.config

class FragmentPagerConfigBuilder : ViewPagerConfigBuilder() {
    var fragmentCount: Int = 0
        private set
    var lifeCyclePolicy: ViewPagerFragmentLifeCyclePolicy =
        ViewPagerFragmentLifeCyclePolicy.REGULAR
    var maxFragments: Int = 3
        private set
}
