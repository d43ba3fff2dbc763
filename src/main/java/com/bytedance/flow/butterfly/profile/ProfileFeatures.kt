/*
 * Feature switch for the profile, whose isEnabled getter always returns true.
 */
package com.bytedance.flow.butterfly.profile

class ProfileFeatures {

    companion object {

        val isEnabled: Boolean
            get() {
                return true
            }

    }

}
