/*
 * Hosts the settings screens in a single fragment container. The root SettingsFragment's actions
 * open the About, Privacy or Contact Us fragment on the back stack, and each of those gets a back
 * callback that pops the stack. On a fresh start the root goes in without a back stack entry.
 * After recreation, the restored fragments come back without these lambda fields, so bindRestored
 * copies newly built actions onto them. The view model's getSettings runs on every creation,
 * before the fragments are wired.
 */
package com.fenleza.business.profile.settings

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.settings.fragment.AboutFragment
import com.fenleza.business.profile.settings.fragment.ContactUsFragment
import com.fenleza.business.profile.settings.fragment.PrivacyFragment
import com.fenleza.business.profile.settings.fragment.SettingsFragment
import com.fenleza.business.profile.settings.widget.SettingsViewModel
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity

class SettingsActivity : BaseActivity() {


    /**
     * ViewModelProvider returns the same instance across configuration changes, and lazy defers
     * the lookup until first use in onCreate.
     */
    private val viewModel: SettingsViewModel by lazy { ViewModelProvider(this).get(SettingsViewModel::class.java) }

    override fun getLayoutId(): Int? = ProfileResources.Layout2.activity_settings


    /**
     * Replaces whatever is in the container. With addToBackStack true, popFragmentBackStack brings
     * the previous fragment back. Any exception from commit is printed and swallowed, so the
     * navigation simply does not happen.
     */
    private fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        try {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(ProfileResources.Id.fragment_container, fragment)
            if (addToBackStack) {
                transaction.addToBackStack(null)
            }
            transaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * popBackStack is queued rather than run immediately, so the fragment changes on the
     * FragmentManager's next pending-transaction pass.
     */
    private fun popFragmentBackStack() = supportFragmentManager.popBackStack()

    /**
     * root is used only as a source of actions. Restored SettingsFragments receive its four
     * lambdas, and the child screens get a fresh pop-back callback.
     */
    private fun bindRestored(root: SettingsFragment) {
        fun bind(f: Fragment) {
            when (f) {
                is SettingsFragment -> {
                    f.navBackAction = root.navBackAction
                    f.aboutAction = root.aboutAction
                    f.privacyAction = root.privacyAction
                    f.contactUsAction = root.contactUsAction
                }
                is AboutFragment -> { f.callback = { popFragmentBackStack() } }
                is PrivacyFragment -> { f.navBackCallback = { popFragmentBackStack() } }
                is ContactUsFragment -> { f.onClickListener = { popFragmentBackStack() } }
            }
        }
        // Covers fragments that super.onCreate has already restored into the manager.
        supportFragmentManager.fragments.forEach { bind(it) }
        // Covers fragments attached later, such as ones brought back from the back stack. The
        // false argument leaves child fragment managers unwatched.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                bind(f)
            }
        }, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getSettings()

        // Built on every creation. It is only added on a fresh start; after recreation it serves
        // as the template whose actions bindRestored copies.
        val settingsFragment = SettingsFragment().apply {
            navBackAction = { this@SettingsActivity.finish() }
            aboutAction = {
                val aboutFragment = AboutFragment()
                aboutFragment.callback = { popFragmentBackStack() }
                aboutFragment.setEnterFrom("setting")
                replaceFragment(aboutFragment, true)
            }
            privacyAction = {
                replaceFragment(
                    PrivacyFragment().apply {
                        navBackCallback = {
                            popFragmentBackStack()
                        }
                        setEnterFrom("privacy")
                    }, true
                )
            }
            contactUsAction = {
                replaceFragment(
                    ContactUsFragment().apply {
                        onClickListener = {
                            popFragmentBackStack()
                        }
                        setEnterFrom("contact_us")
                    }, true
                )
            }
        }

        // A null bundle means a fresh start, so no fragment exists yet in the container.
        if (savedInstanceState == null) {
            replaceFragment(settingsFragment, false)
        } else {
            bindRestored(settingsFragment)
        }
        // A missing intent or missing extra both yield an empty string.
        val enterFrom = intent?.getStringExtra("from_page") ?: ""
        settingsFragment.setEnterFrom(enterFrom)

    }

}
