package com.fenleza.business.profile.settings.fragment

import com.fenleza.business.profile.AboutFragmentTabDecoration

/**
 * The privacy list's row spacing, as in the other settings lists.
 */
class PrivacyFragmentTabDecoration : AboutFragmentTabDecoration()
